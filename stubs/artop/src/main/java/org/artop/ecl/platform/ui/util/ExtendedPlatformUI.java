/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.ui.util.ExtendedPlatformUI: the display and
 * active shell of the workbench, a delete confirmation, and showing objects in a view.
 */
package org.artop.ecl.platform.ui.util;

import java.util.Collection;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

public class ExtendedPlatformUI {

	/** The workbench display, else the current or default one. */
	public static Display getDisplay() {
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench().getDisplay();
		}
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}

	/** The shell of the active workbench window, else the display's active shell. */
	public static Shell getActiveShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				return window.getShell();
			}
		}
		return getDisplay().getActiveShell();
	}

	/**
	 * Asks the user to confirm the deletion of the named object.
	 * 
	 * @throws OperationCanceledException
	 *             when the user does not confirm
	 */
	public static void openConfirmDeleteDialog(final String objectName) throws OperationCanceledException {
		final boolean[] confirmed = new boolean[1];
		getDisplay().syncExec(new Runnable() {
			public void run() {
				confirmed[0] = MessageDialog.openConfirm(getActiveShell(), "Confirm Delete", //$NON-NLS-1$
						"Are you sure you want to delete '" + objectName + "'?"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		if (!confirmed[0]) {
			throw new OperationCanceledException();
		}
	}

	/** Opens the view of the id (in the active page) and selects and reveals the objects in it. */
	public static void showObjectsInView(final Collection<?> objects, final String viewId) {
		getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				IWorkbenchPage page = window == null ? null : window.getActivePage();
				if (page == null) {
					return;
				}
				try {
					IViewPart view = page.showView(viewId);
					if (view instanceof ISetSelectionTarget) {
						((ISetSelectionTarget) view).selectReveal(new StructuredSelection(objects.toArray()));
					}
				} catch (PartInitException ex) {
					// the view cannot be shown
				}
			}
		});
	}

	private ExtendedPlatformUI() {
	}
}
