/*
 * Shows its label as wrapping text across all grid columns; refresh writes the label into the
 * widget again with the current enabled state.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A text shown over the whole row.
 */
public class StaticText extends Field {

	protected Label textWidget;

	public StaticText(String text) {
		super(text);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		textWidget = factory.createLabel(composite, label, SWT.WRAP);
		// SWT.TOP keeps wrapped text aligned to the top when the row is taller.
		textWidget.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, factory.getPreferences().getColumnCount(), 1));
	}

	@Override
	public void refresh(boolean checkValidation) {
		if (hasWidget(textWidget)) {
			textWidget.setText(label == null ? "" : label);
			textWidget.setEnabled(enabled);
		}
	}
}
