/*
 * Edits a string value through an SWT Text widget and converts between the text and the value with
 * textToValue and valueToText, which subclasses override for other notations. The factory decides
 * when edits reach the value: at every keystroke, or on Enter and focus loss. refresh writes
 * valueToText back into the widget only when it differs, and validate checks the shown text rather
 * than the raw value. The typed number accessors parse the trimmed text and give null for anything
 * that does not parse.
 */
package com.calveria.eclipse.dialogs;

import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.math.BigInteger;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text field. When optional, an empty text gives a null value. Numbers are read and written
 * through the typed accessors; a text that is no number reads as null.
 */
public class TextField extends ValueField<String> {

	protected Text textWidget;

	protected boolean multiLine = false;

	/** Number of visible lines; negative means 3 for a multi-line field, else 1. */
	protected int numLines = -1;

	protected boolean password = false;

	protected boolean readOnly = false;

	public TextField(String label) {
		this(label, null);
	}

	public TextField(String label, String value) {
		this(label, value, null);
	}

	public TextField(String label, String value, IValueValidator<String> validator) {
		super(label, value, validator);
	}

	public void setMultiLine(boolean multiLine) {
		this.multiLine = multiLine;
	}

	public void setNumLines(int numLines) {
		this.numLines = numLines;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		if (hasWidget(textWidget)) {
			textWidget.setEditable(!readOnly);
		}
	}

	public Integer getIntegerValue() {
		try {
			// Example: " 42 " reads as 42, while "4.2" or "abc" read as null here.
			return value == null ? null : Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setIntegerValue(Integer value) {
		setValue(value == null ? null : value.toString());
	}

	public BigInteger getBigIntegerValue() {
		try {
			return value == null ? null : new BigInteger(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setBigIntegerValue(BigInteger value) {
		setValue(value == null ? null : value.toString());
	}

	public Double getDoubleValue() {
		try {
			// Example: "4.2" reads as 4.2, and "abc" as null.
			return value == null ? null : Double.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setDoubleValue(Double value) {
		setValue(value == null ? null : value.toString());
	}

	/** The validator checks the text that the field shows: an empty text for a null value. */
	@Override
	public IMessageProvider validate() {
		// The validator itself serves as the returned message.
		if (validator != null && !validator.isValid(value == null ? "" : value)) {
			return validator;
		}
		return null;
	}

	/** The value that the edited text stands for. */
	protected String textToValue(String editedText) {
		// Example: an empty text gives null in an optional field and the empty string in a
		// required one.
		return (optional && "".equals(editedText)) ? null : editedText;
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label + labelSuffix);
		int style = multiLine ? SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL : SWT.SINGLE;
		if (password) {
			style |= SWT.PASSWORD;
		}
		style |= SWT.BORDER;
		textWidget = factory.createText(composite, value == null ? "" : value, style);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), hasToolBar() ? 1 : 2, 1);
		if (numLines < 0) {
			// Resolving the default writes it back, so a later widget creation keeps the same
			// count.
			numLines = multiLine ? 3 : 1;
		}
		// Example: 3 lines with a line height of 15 pixels ask for 45 pixels.
		gridData.heightHint = numLines * textWidget.getLineHeight();
		gridData.widthHint = 150;
		textWidget.setLayoutData(gridData);
		// Either way the edited text passes through textToValue, so a subclass that overrides it
		// sees every route.
		if (factory.handleContentsOnModify()) {
			textWidget.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					setValue(textToValue(textWidget.getText()));
				}
			});
		} else {
			// the value is taken when the user presses Enter or leaves the field
			textWidget.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
					setValue(textToValue(textWidget.getText()));
				}
			});
			textWidget.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					setValue(textToValue(textWidget.getText()));
				}
			});
		}
		// Read-only and enabled states set before creation are applied once the listeners are in
		// place.
		textWidget.setEditable(!readOnly);
		textWidget.setEnabled(enabled);
		createToolBar(composite, factory);
		createPopUpMenu(textWidget);
	}

	/** The text that shows the value. */
	protected String valueToText() {
		return value == null ? "" : value;
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (hasWidget(textWidget)) {
			String text = valueToText();
			// Setting the text fires a modify event, which with live updates calls setValue again;
			// comparing first avoids that when the widget already shows the value.
			if (!text.equals(textWidget.getText())) {
				textWidget.setText(text);
			}
			if (textWidget.isEnabled() != enabled) {
				textWidget.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean setActive() {
		if (hasWidget(textWidget)) {
			return textWidget.setFocus();
		}
		return false;
	}
}
