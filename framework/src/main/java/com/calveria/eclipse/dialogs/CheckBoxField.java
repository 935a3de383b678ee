/*
 * Edits a boolean with a check box whose label and status columns come from the base field; clicks
 * go through setValue, and refresh copies the value back.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A check box; its value is never null (unchecked is false).
 */
public class CheckBoxField extends ValueField<Boolean> {

	protected Button checkWidget;

	public CheckBoxField(String label) {
		this(label, false);
	}

	public CheckBoxField(String label, Boolean value) {
		// Null becomes false, so value.booleanValue() and setSelection(value) in this class never
		// unbox null.
		super(label, value == null ? Boolean.FALSE : value, null);
	}

	@Override
	public void setValue(Boolean value) {
		super.setValue(value == null ? Boolean.FALSE : value);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		createLabel(composite, factory, label + labelSuffix);
		checkWidget = factory.createButton(composite, null, SWT.CHECK);
		checkWidget.setSelection(value);
		// Without actions the check box also takes the tool bar column, spanning two.
		checkWidget.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, hasToolBar() ? 1 : 2, 1));
		checkWidget.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setValue(checkWidget.getSelection());
			}
		});
		checkWidget.setEnabled(enabled);
		createToolBar(composite, factory);
		createPopUpMenu(checkWidget);
	}

	@Override
	public void refresh(boolean checkValidation) {
		super.refresh(checkValidation);
		if (hasWidget(checkWidget)) {
			// The selection is set only when it differs from the value, so a refresh after a click
			// leaves the widget alone.
			if (checkWidget.getSelection() != value.booleanValue()) {
				checkWidget.setSelection(value);
			}
			checkWidget.setEnabled(enabled);
		}
	}

	@Override
	public boolean setActive() {
		return hasWidget(checkWidget) && checkWidget.setFocus();
	}
}
