/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.fields.CComboField: a custom combo
 * (CCombo) of items.
 */
package org.artop.ecl.platform.ui.fields;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CComboField extends AbstractField {

	private String[] items = new String[0];

	private int selectionIndex = -1;

	private CCombo combo;

	public CComboField(IWidgetFactory widgetFactory) {
		super(widgetFactory);
	}

	public int getNumberOfControls() {
		return 2;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		combo = new CCombo(parent, SWT.BORDER | SWT.READ_ONLY);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.horizontalSpan = numColumns;
		combo.setLayoutData(data);
		combo.setItems(items);
		if (selectionIndex >= 0) {
			combo.select(selectionIndex);
		}
		controls.add(combo);
	}

	public void setItems(String[] items) {
		this.items = items;
		if (combo != null && !combo.isDisposed()) {
			combo.setItems(items);
		}
	}

	/** The custom combo (a CCombo once the field is created). */
	public Control getCComboControl() {
		return combo;
	}

	/** Selects the item of the index; -1 clears the selection. */
	public void selectItem(int index) {
		selectionIndex = index;
		if (combo != null && !combo.isDisposed()) {
			if (index < 0) {
				combo.clearSelection();
				combo.setText(""); //$NON-NLS-1$
			} else {
				combo.select(index);
			}
		}
	}
}
