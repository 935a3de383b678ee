/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.widgets.WidgetFactory: the plain SWT
 * widget factory.
 */
package org.artop.ecl.platform.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WidgetFactory implements IWidgetFactory {

	public Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		label.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		return label;
	}

	public Combo createCombo(Composite parent, int style, boolean grabExcessHorizontalSpace, int horizontalSpan) {
		Combo combo = new Combo(parent, style | SWT.DROP_DOWN);
		GridData data = new GridData(SWT.FILL, SWT.CENTER, grabExcessHorizontalSpace, false);
		data.horizontalSpan = horizontalSpan;
		combo.setLayoutData(data);
		return combo;
	}

	public Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text);
		button.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		return button;
	}
}
