/*
 * Opens another instance of the navigator view that owns this viewer and names it from user input.
 * The instance is opened under a secondary ID that is not yet in use on the page.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.treeviewer.navigators.Navigator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.navigator.CommonViewer;

public class NewViewAction extends Action {

	/**
	 * Shared by all instances and never reset, so secondary IDs only grow during a session.
	 */
	private static int instanceCount = 1;
	private final CommonViewer commonViewer;

	/**
	 * Creates a new view action for the view represented by <tt>aCommonViewer</tt>.
	 * Assumes that <tt>aCommonViewer</tt> is not <code>null</code>.
	 * 
	 * @param aCommonViewer
	 * @param aFilterGroup
	 */
	public NewViewAction(final CommonViewer aCommonViewer,
			final NewViewActionGroup aFilterGroup) {

		// The label depends on the navigator title, so the viewer must already have its navigator.
		super("New " + aCommonViewer.getCommonNavigator().getTitle() + " View");
		
		setToolTipText("Create a new view");
		commonViewer = aCommonViewer;
	}

	public void run() {
		
		Navigator part = (Navigator) commonViewer.getCommonNavigator()
				.getSite().getPart();

		// The same number becomes both the secondary view ID and the suffix of the default name,
		// for example "Model 3".
		String count = newSecondaryID(part);

		InputDialog dialog = new InputDialog(
				part.getSite().getShell(),
				"New " + commonViewer.getCommonNavigator().getTitle()
						+ " View",
				"Enter a name for the new view:",
				commonViewer.getCommonNavigator().getTitle() + " "
						+ count, getValidator());

		// Cancelling returns before any view is opened.
		if (dialog.open() != InputDialog.OK) {
			return;
		}

		try {

			// Showing the owning view's primary ID with a new secondary ID creates and activates a
			// separate instance. The result is cast to Navigator before it is renamed.
			IViewPart newPart = commonViewer
					.getCommonNavigator()
					.getSite()
					.getPage()
					.showView(
							commonViewer.getCommonNavigator().getSite()
									.getId(), count, IWorkbenchPage.VIEW_ACTIVATE);

			((Navigator) newPart).setPartName(dialog.getValue());

		} catch (PartInitException pie) {

			// the view could not be opened; ignored
		}

	}

	/**
	 * Advances the counter until the page has no view with this primary ID and that secondary ID.
	 * If "1" and "2" exist and the counter is 1, it returns "3".
	 */
	static String newSecondaryID(IWorkbenchPart part) {

		while (true) {

			if (part.getSite().getPage()
					.findViewReference(part.getSite().getId(),
							String.valueOf(instanceCount)) == null) {
				break;
			}

			instanceCount++;
		}
		return String.valueOf(instanceCount);
	}

	private IInputValidator getValidator() {
		return new IInputValidator() {
			public String isValid(String newText) {
				// Blank or whitespace-only names are rejected, and the dialog shows the message.
				if (newText.trim().length() > 0) {
					return null;
				} else {
					return "Name must not be empty";
				}
			}
		};
	}

}
