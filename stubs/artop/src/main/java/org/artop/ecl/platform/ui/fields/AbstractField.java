/*
 * Stand-in for Artop's (not served) field base: the label of a field and its enablement.
 */
package org.artop.ecl.platform.ui.fields;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class AbstractField implements IField {

	protected final IWidgetFactory widgetFactory;

	private String labelText = ""; //$NON-NLS-1$

	private Label label;

	private boolean enabled = true;

	protected final List<Control> controls = new ArrayList<Control>();

	protected AbstractField(IWidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory != null ? widgetFactory : new WidgetFactory();
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
		if (label != null && !label.isDisposed()) {
			label.setText(labelText);
		}
	}

	public void fillIntoGrid(Composite parent, int numColumns) {
		label = widgetFactory.createLabel(parent, labelText);
		controls.add(label);
		doFillIntoGrid(parent, Math.max(1, numColumns - 1));
		setEnabled(enabled);
	}

	/** Creates the controls after the label, over the given number of columns. */
	protected abstract void doFillIntoGrid(Composite parent, int numColumns);

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		for (Control control : controls) {
			if (!control.isDisposed()) {
				control.setEnabled(enabled);
			}
		}
	}

	public boolean setFocus() {
		return controls.size() > 1 && controls.get(1).setFocus();
	}
}
