/*
 * Draws a horizontal separator with no label across every grid column, dividing groups of fields.
 */
package com.calveria.eclipse.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * A horizontal line over the whole row, between groups of fields.
 */
public class HLine extends Field {

	public HLine() {
		super(null);
	}

	@Override
	public void createWidgets(Composite composite, IFactory factory) {
		// Spanning getColumnCount columns fills the whole row, so the next field starts on a fresh
		// row.
		factory.createSeparator(composite, SWT.HORIZONTAL)
				.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, factory.getPreferences().getColumnCount(), 1));
	}
}
