/*
 * Navigator action provider that adds the Create System Environment entry to the New group of the
 * context menu and holds what that entry's action needs at run time. init stores the view's
 * selection provider, and the navigator part when the view is a LogicalCommonNavigator.
 * fillContextMenu builds a fresh action per menu fill. getTransactionOptions gives the map that
 * each operation receives.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import com.calveria.ab.treeviewer.navigators.LogicalCommonNavigator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * This class manage the local context menu 
 * 
 * 
 */

public class CreateSystemEnvironmentActionProvider extends CommonActionProvider {

	protected ISelectionProvider selectionProvider;
	protected LogicalCommonNavigator navigator;

	/**
	 * Must have run before the action executes, because the action dereferences selectionProvider.
	 * navigator remains null for non-workbench sites or for parts of another type.
	 */
	public final void init(ICommonActionExtensionSite iCommonActionExtensionSite) {
		super.init(iCommonActionExtensionSite);
		ICommonViewerSite commonViewerSite = iCommonActionExtensionSite.getViewSite();
		selectionProvider = commonViewerSite.getSelectionProvider();
		if (commonViewerSite instanceof ICommonViewerWorkbenchSite) {
			ICommonViewerWorkbenchSite commonSite = (ICommonViewerWorkbenchSite) commonViewerSite;
			IWorkbenchPart workbenchPart = commonSite.getPart();
			if (workbenchPart instanceof LogicalCommonNavigator) {
				navigator = (LogicalCommonNavigator) workbenchPart;
			}
		}
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		// Creating the action on every fill keeps no state between menu openings. The selection is
		// only read when the action runs.
		CreateSystemEnvironmentAction createSystemEnvironmentAction = new CreateSystemEnvironmentAction(
				this, "Create System Environment");
		menuManager.appendToGroup(ICommonMenuConstants.GROUP_NEW,
				createSystemEnvironmentAction);
	}

	/**
	 * Builds a new map on each call holding block_cd_prop = true and no_validation = true. The
	 * second value comes from negating doValidate = false.
	 */
	public Map<String, Object> getTransactionOptions() {
		HashMap<String, Object> result = new HashMap<String, Object>();
		boolean block_cd_prop_enabled = true;
		result.put("block_cd_prop",
				Boolean.valueOf(block_cd_prop_enabled));
		boolean doValidate = false;
		result.put("no_validation",
				Boolean.valueOf(!doValidate));
		return result;
	}
}
// end class CreateSystemEnvironmentActionProvider
