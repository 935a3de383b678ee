/*
 * Keeps the value as decimal text while the user types in the radix picked from the combo,
 * converting on each edit with textToValue and back for display with valueToText. A text that does
 * not parse is kept as typed and remembered in unparsedText, so it is shown unchanged and validate
 * reports it. Changing the radix only refreshes the display; the value stays the same integer.
 */
package com.calveria.eclipse.dialogs;

import java.math.BigInteger;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * An integer field whose text is written in the radix chosen beside it (decimal, hexadecimal,
 * binary or octal). The value is the decimal text of the integer.
 */
public class TextWithRadixChooserField extends TextField {

	private static final String[] RADIX_NAMES = { "Dec", "Hex", "Bin", "Oct" };

	/**
	 * Parallel to RADIX_NAMES: the combo index picks both the name and the radix, and index 0 must
	 * be 10 to match the default radix and the initial select(0).
	 */
	private static final int[] RADIXES = { 10, 16, 2, 8 };

	protected CCombo radixWidget;

	protected int radix = 10;

	private String unparsedText;

	public TextWithRadixChooserField(String label) {
		super(label);
	}

	@Override
	protected String textToValue(String editedText) {
		String text = editedText.trim();
		if (text.length() == 0) {
			return optional ? null : "";
		}
		try {
			// Example: with radix 16 the text "ff" gives the value "255".
			String result = new BigInteger(text, radix).toString();
			unparsedText = null;
			return result;
		} catch (NumberFormatException e) {
			// kept as typed, so that validation reports it
			unparsedText = editedText;
			return editedText;
		}
	}

	@Override
	protected String valueToText() {
		if (value == null) {
			return "";
		}
		// A value that equals the unparsed text is shown as typed, not converted.
		if (value.equals(unparsedText)) {
			return value;
		}
		try {
			// Example: the value "255" shows as "FF" with radix 16 and as "11111111" with radix 2.
			String text = new BigInteger(value.trim()).toString(radix);
			return radix == 10 ? text : text.toUpperCase();
		} catch (NumberFormatException e) {
			return value;
		}
	}

	@Override
	public IMessageProvider validate() {
		IMessageProvider message = super.validate();
		// Either an unparsed text or a value that is no integer yields the integer error, but only
		// when the validator found nothing first.
		if (message == null && value != null && value.length() > 0
				&& (value.equals(unparsedText) || getBigIntegerValue() == null)) {
			return new IMessageProvider() {
				public String getMessage() {
					return "Value must be an integer";
				}

				public int getMessageType() {
					return ERROR;
				}
			};
		}
		return message;
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label + labelSuffix);
		Composite row = factory.createComposite(composite, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		row.setLayout(layout);
		row.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, hasToolBar() ? 1 : 2, 1));
		textWidget = factory.createText(row, valueToText(), SWT.SINGLE | SWT.BORDER);
		GridData textData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		textData.widthHint = 120;
		textWidget.setLayoutData(textData);
		radixWidget = factory.createCombo(row, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
		radixWidget.setItems(RADIX_NAMES);
		radixWidget.select(0);
		radixWidget.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				radix = RADIXES[radixWidget.getSelectionIndex()];
				// refresh(false) shows the text in the new radix without updating the validation
				// status.
				refresh(false);
			}
		});
		final boolean onModify = factory.handleContentsOnModify();
		// Listening for SWT.Modify or SWT.DefaultSelection follows the same choice as TextField
		// between live updates and Enter.
		textWidget.addListener(onModify ? SWT.Modify : SWT.DefaultSelection, new org.eclipse.swt.widgets.Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				setValue(textToValue(textWidget.getText()));
			}
		});
		if (!onModify) {
			textWidget.addListener(SWT.FocusOut, new org.eclipse.swt.widgets.Listener() {
				public void handleEvent(org.eclipse.swt.widgets.Event event) {
					setValue(textToValue(textWidget.getText()));
				}
			});
		}
		textWidget.setEditable(!readOnly);
		createToolBar(composite, factory);
		createPopUpMenu(textWidget);
		refresh(true);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (hasWidget(radixWidget)) {
			radixWidget.setEnabled(enabled);
		}
	}
}
