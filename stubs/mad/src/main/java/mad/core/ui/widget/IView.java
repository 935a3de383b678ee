/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget;

import mad.core.ui.style.Style;

public interface IView {
	String getTitle();

	Style getStyle();

	void addCloseListener(ICloseListener listener);

	void render();

	void close();
}
