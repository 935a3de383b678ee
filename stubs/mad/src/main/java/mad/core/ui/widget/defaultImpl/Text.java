/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import mad.core.ui.style.Style;

public class Text extends Widget {
	private String value = "";

	public Text(String id, Style style) {
		super(id, style);
	}

	public String getValue() {
		if (control != null && !control.isDisposed())
			value = ((org.eclipse.swt.widgets.Text) control).getText();
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}

	protected Control create(Composite parent) {
		org.eclipse.swt.widgets.Text text = new org.eclipse.swt.widgets.Text(parent, SWT.BORDER | SWT.SINGLE);
		text.setEditable(style.isEditable());
		text.setText(value);
		return text;
	}

	public void render() {
		if (control != null && !control.isDisposed())
			((org.eclipse.swt.widgets.Text) control).setText(value);
	}
}
