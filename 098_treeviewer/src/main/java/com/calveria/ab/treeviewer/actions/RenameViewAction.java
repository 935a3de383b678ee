package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.treeviewer.navigators.Navigator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Reads the title of the current {@link Navigator}
 * and opens a dialog for the user to input a new value
*/
public class RenameViewAction extends Action {

	private final CommonViewer commonViewer;

	public RenameViewAction(CommonViewer aCommonViewer, NewViewActionGroup aFilterGroup) {
		super("Change title...");
		setToolTipText("Change title");
		commonViewer = aCommonViewer;
	}

	/*
	 * This implementation of run will open a dialog for the user to enter a
	 * value to change the view's title to.
	 */
	public void run() {
		// Assumes the part hosting the viewer is a Navigator.
		final Navigator navigator = (Navigator)commonViewer.getCommonNavigator().getSite().getPart();
		InputDialog dialog = new InputDialog(navigator.getSite().getShell(),
				"New " + commonViewer.getCommonNavigator().getTitle() + " View",
				"Enter a new name for the view:",
				commonViewer.getCommonNavigator().getSite().getPart().getTitle(),
				getValidator());
		// Cancelling leaves the title unchanged.
		if (dialog.open() != Window.OK) {
			return;
		}
		navigator.setPartName(dialog.getValue());
	}
	
	private IInputValidator getValidator(){
		return new IInputValidator() {
			// Whitespace-only names are rejected; null tells the dialog the text is valid.
			public String isValid(String newText) {
				if(newText.trim().length()>0)
					return null;
				return "Name must not be empty";
			}
		};
	}
}
