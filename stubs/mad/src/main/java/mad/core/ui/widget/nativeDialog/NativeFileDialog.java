/*
 * Stand-in for the "mad" dialog toolkit (not served by any registry): a plain SWT rendering of the
 * widgets that the licence dialog uses, in a grid of ten columns where a Style's number is the span.
 */
package mad.core.ui.widget.nativeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import mad.core.ui.widget.ICloseListener;
import mad.core.ui.widget.IView;
import mad.core.ui.widget.defaultImpl.SimpleView;

/** The platform's directory chooser, opened over its parent view at a start directory. */
public class NativeFileDialog {
	private final IView parent;
	private final File start;
	private final List<ICloseListener> closeListeners = new ArrayList<ICloseListener>();
	private File[] selected = new File[0];

	public NativeFileDialog(IView parent, File start, int style) {
		this.parent = parent;
		this.start = start;
	}

	public void addCloseListener(ICloseListener listener) {
		closeListeners.add(listener);
	}

	public boolean isOK() {
		return selected.length > 0;
	}

	public File[] getSelectedFiles() {
		return selected;
	}

	public void open() {
		Shell shell = parent instanceof SimpleView ? ((SimpleView) parent).getShell() : null;
		DirectoryDialog dialog = new DirectoryDialog(shell != null ? shell : Display.getDefault().getActiveShell());
		if (start != null)
			dialog.setFilterPath(start.getAbsolutePath());
		String path = dialog.open();
		selected = path == null ? new File[0] : new File[] { new File(path) };
		for (ICloseListener listener : closeListeners)
			listener.hasClosed(parent);
	}
}
