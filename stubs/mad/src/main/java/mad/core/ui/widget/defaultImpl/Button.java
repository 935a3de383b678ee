/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import mad.core.actions.defaultImpl.Action;
import mad.core.ui.style.Style;

public class Button extends Widget {
	private final String label;
	private Action action;

	public Button(String id, String label, Style style) {
		super(id, style);
		this.label = label;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	protected Control create(Composite parent) {
		org.eclipse.swt.widgets.Button button = new org.eclipse.swt.widgets.Button(parent, SWT.PUSH);
		button.setText(label);
		button.addListener(SWT.Selection, e -> {
			if (action != null)
				action.run();
		});
		return button;
	}
}
