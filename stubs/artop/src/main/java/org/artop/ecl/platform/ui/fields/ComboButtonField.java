/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.ComboButtonField: a combo of
 * items with a button beside it.
 */
package org.artop.ecl.platform.ui.fields;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboButtonField extends AbstractField {

	private String[] items = new String[0];

	private int selectionIndex = -1;

	private final String buttonLabel;

	private SelectionListener buttonListener;

	private Combo combo;

	private Button button;

	public ComboButtonField(IWidgetFactory widgetFactory, String buttonLabel) {
		super(widgetFactory);
		this.buttonLabel = buttonLabel;
	}

	public int getNumberOfControls() {
		return 3;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		combo = widgetFactory.createCombo(parent, SWT.READ_ONLY, true, Math.max(1, numColumns - 1));
		combo.setItems(items);
		if (selectionIndex >= 0) {
			combo.select(selectionIndex);
		}
		button = widgetFactory.createButton(parent, buttonLabel, SWT.PUSH);
		if (buttonListener != null) {
			button.addSelectionListener(buttonListener);
		}
		controls.add(combo);
		controls.add(button);
	}

	public void setItems(String[] items) {
		this.items = items;
		if (combo != null && !combo.isDisposed()) {
			combo.setItems(items);
		}
	}

	public void setButtonListener(SelectionListener listener) {
		buttonListener = listener;
		if (button != null && !button.isDisposed()) {
			button.addSelectionListener(listener);
		}
	}

	/** The combo (a Combo once the field is created). */
	public Control getComboControl() {
		return combo;
	}

	/** Selects the item of the index; -1 clears the selection. */
	public void selectItem(int index) {
		selectionIndex = index;
		if (combo != null && !combo.isDisposed()) {
			if (index < 0) {
				combo.deselectAll();
			} else {
				combo.select(index);
			}
		}
	}
}
