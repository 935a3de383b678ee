/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.engine.ui.swt.widget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import mad.core.ui.widget.IView;
import mad.core.ui.widget.defaultImpl.SimpleView;

/** The SWT side of a view: the dialog shell the view renders into. */
public class XView implements IView {
	private final SimpleView view;
	private Shell shell;

	public XView(SimpleView view) {
		this.view = view;
	}

	/** The view renders into the given shell, or into a new top-level one when it is null. */
	public void createControl(Shell parent) {
		shell = parent != null ? parent : new Shell(Display.getDefault(), SWT.DIALOG_TRIM | SWT.RESIZE);
		shell.addListener(SWT.Close, e -> {
			e.doit = false;
			view.close();
		});
		view.setShell(shell);
	}

	public Control getSWTControl() {
		return shell;
	}

	public String getTitle() {
		return view.getTitle();
	}

	public mad.core.ui.style.Style getStyle() {
		return view.getStyle();
	}

	public void addCloseListener(mad.core.ui.widget.ICloseListener listener) {
		view.addCloseListener(listener);
	}

	public void render() {
		view.render();
	}

	public void close() {
		view.close();
	}
}
