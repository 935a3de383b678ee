/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import mad.core.ui.style.Style;

/** A widget of a view: creates its SWT control in the view's ten-column grid. */
public abstract class Widget {
	protected final String id;
	protected final Style style;
	protected Control control;

	protected Widget(String id, Style style) {
		this.id = id;
		this.style = style;
	}

	protected abstract Control create(Composite parent);

	void createIn(Composite parent) {
		control = create(parent);
		GridData data = new GridData(GridData.FILL, GridData.CENTER, true, false, style.getSpan(), 1);
		control.setLayoutData(data);
	}

	/** Shows the widget's current value again. */
	public void render() {
	}
}
