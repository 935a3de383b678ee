/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.ui.actions.providers.BasicEditorActionProvider:
 * the common-navigator action provider of the "Open" action (context menu, double click) of model
 * elements.
 */
package org.artop.ecl.emf.ui.actions.providers;

import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;

public class BasicEditorActionProvider extends CommonActionProvider {

	protected BasicOpenInEditorAction openAction;

	@Override
	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		openAction = new BasicOpenInEditorAction();
	}

	private void updateOpenAction() {
		ISelection selection = getContext() == null ? null : getContext().getSelection();
		if (selection instanceof IStructuredSelection) {
			openAction.selectionChanged((IStructuredSelection) selection);
		}
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		updateOpenAction();
		if (openAction.isEnabled()) {
			menu.appendToGroup(ICommonMenuConstants.GROUP_OPEN, openAction);
		}
	}

	@Override
	public void fillActionBars(IActionBars actionBars) {
		updateOpenAction();
		actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, openAction);
	}
}
