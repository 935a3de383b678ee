/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.defaultImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

import mad.core.ui.style.Style;
import mad.core.ui.widget.ICloseListener;
import mad.core.ui.widget.IView;

/** A view made of widgets laid out in order; rendered into the shell its XView gives it. */
public class SimpleView implements IView {
	private final String id;
	private final Style style;
	private String title;
	private final List<Widget> widgets = new ArrayList<Widget>();
	private final List<ICloseListener> closeListeners = new ArrayList<ICloseListener>();
	private Shell shell;

	public SimpleView(POM pom, String id, Style style) {
		this.id = id;
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Style getStyle() {
		return style;
	}

	public void add(Widget widget) {
		widgets.add(widget);
	}

	public void addCloseListener(ICloseListener listener) {
		closeListeners.add(listener);
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public Shell getShell() {
		return shell;
	}

	/** Builds the widgets in the shell and opens it. */
	public void render() {
		shell.setText(title == null ? id : title);
		shell.setLayout(new GridLayout(10, true));
		for (Widget widget : widgets)
			widget.createIn(shell);
		if (style.getWidth() > 0 && style.getHeight() > 0)
			shell.setSize(style.getWidth(), style.getHeight());
		else
			shell.pack();
		shell.open();
	}

	/** Closes the shell; the close listeners are told first, while the widgets still hold their values. */
	public void close() {
		for (ICloseListener listener : new ArrayList<ICloseListener>(closeListeners))
			listener.hasClosed(this);
		if (shell != null && !shell.isDisposed())
			shell.dispose();
	}
}
