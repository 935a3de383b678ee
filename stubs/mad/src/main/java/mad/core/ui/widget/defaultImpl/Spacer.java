/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import mad.core.ui.style.Style;

public class Spacer extends Widget {
	public Spacer(Style style) {
		super(null, style);
	}

	protected Control create(Composite parent) {
		return new org.eclipse.swt.widgets.Label(parent,
				"separator".equals(style.getMainCategory()) ? SWT.SEPARATOR | SWT.HORIZONTAL : SWT.NONE);
	}
}
