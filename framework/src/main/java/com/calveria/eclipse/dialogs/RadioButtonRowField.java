/*
 * Lets the user pick one of a fixed list of choices through a row of radio buttons, the value
 * being the chosen element. The choices are copied at construction, so later changes to the
 * caller's list do not show; buttons are built in choice order, and refresh selects the button at
 * the index getSelectionIndex finds for the value.
 */
package com.calveria.eclipse.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A row of radio buttons, one a choice, shown by {@link #getText(Object)}; the value is the
 * selected choice.
 * 
 * @param <T> type of the choices
 */
public class RadioButtonRowField<T> extends ValueField<T> {

	protected final List<T> choices;

	protected final List<Button> buttons = new ArrayList<Button>();

	public RadioButtonRowField(String label, List<T> choices) {
		super(label, null, null);
		this.choices = choices == null ? new ArrayList<T>() : new ArrayList<T>(choices);
	}

	/** The text of a choice. */
	public String getText(T choice) {
		return String.valueOf(choice);
	}

	public T getSelection() {
		return getValue();
	}

	public void setSelection(T selection) {
		setValue(selection);
	}

	/** Index of the selected choice, or -1. */
	public int getSelectionIndex() {
		// indexOf compares with equals and returns the first match; a null or unknown value gives
		// -1, so refresh selects no button.
		return choices.indexOf(value);
	}

	public void setSelectionIndex(int index) {
		// An index out of range, such as -1, clears the value.
		setValue(index >= 0 && index < choices.size() ? choices.get(index) : null);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label == null ? "" : label + labelSuffix);
		Composite row = factory.createComposite(composite, SWT.NONE);
		row.setLayout(new RowLayout(SWT.HORIZONTAL));
		row.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, hasToolBar() ? 1 : 2, 1));
		// Clearing first keeps button indexes aligned with choices if the widgets are created
		// again.
		buttons.clear();
		for (final T choice : choices) {
			Button button = factory.createButton(row, getText(choice), SWT.RADIO);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// SWT also sends the selection event to the radio button being turned off, so
					// only the newly selected one sets the value.
					if (((Button) e.widget).getSelection()) {
						setValue(choice);
					}
				}
			});
			buttons.add(button);
		}
		createToolBar(composite, factory);
		refresh(true);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		int selected = getSelectionIndex();
		for (int i = 0; i < buttons.size(); i++) {
			Button button = buttons.get(i);
			if (hasWidget(button)) {
				button.setSelection(i == selected);
				button.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean setActive() {
		return !buttons.isEmpty() && hasWidget(buttons.get(0)) && buttons.get(0).setFocus();
	}
}
