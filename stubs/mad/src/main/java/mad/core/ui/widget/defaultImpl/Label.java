/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import mad.core.ui.style.Style;

public class Label extends Widget {
	private final String text;

	public Label(String id, String text, Style style) {
		super(id, style);
		this.text = text;
	}

	protected Control create(Composite parent) {
		org.eclipse.swt.widgets.Label label = new org.eclipse.swt.widgets.Label(parent, SWT.WRAP);
		label.setText(text == null ? "" : text);
		return label;
	}
}
