/*
 * Navigator action provider that adds the Adapt Mapping Collections entry to the New group of the
 * context menu and holds the state that entry's action reads when it runs. init captures the
 * view's selection provider, and also the navigator part when the view is a
 * LogicalCommonNavigator. fillContextMenu builds a fresh action each time the menu is filled.
 * getTransactionOptions supplies the map handed to every operation.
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

@Deprecated
public class AdaptorActionProvider extends CommonActionProvider 
{
	protected ISelectionProvider selectionProvider;
	protected LogicalCommonNavigator navigator;

	
	/**
	 * Must run before the menu is used, because the action reads selectionProvider. It is final,
	 * so subclasses cannot skip this capture. navigator stays null when the site is not a
	 * workbench site or its part is another type.
	 */
	public final void init(ICommonActionExtensionSite iCommonActionExtensionSite)
	{
		super.init(iCommonActionExtensionSite);
		ICommonViewerSite commonViewerSite = iCommonActionExtensionSite.getViewSite();
		selectionProvider = commonViewerSite.getSelectionProvider();
		if (commonViewerSite instanceof ICommonViewerWorkbenchSite)
		{
			ICommonViewerWorkbenchSite commonSite = (ICommonViewerWorkbenchSite) commonViewerSite;
			IWorkbenchPart workbenchPart = commonSite.getPart();
			if (workbenchPart instanceof LogicalCommonNavigator)
			{
				navigator = (LogicalCommonNavigator)workbenchPart;
			}
		}
	}
	@Override
	public void fillContextMenu(IMenuManager menuManager) 
	{
		// A new action per menu fill means no action state carries over between menu openings. The
		// selection is read only when the action runs.
		AdaptMappingCollectionsAction adaptMappingCollectionsAction = new AdaptMappingCollectionsAction(this, "Adapt Mapping Collections");
		menuManager.appendToGroup(ICommonMenuConstants.GROUP_NEW, adaptMappingCollectionsAction);
	}
	
	/**
	 * Returns a new map on each call. block_cd_prop is set to true, and no_validation is set to
	 * true as the negation of doValidate = false.
	 */
	public Map<String,Object> getTransactionOptions() 
	{
		HashMap<String, Object> result = new HashMap<String, Object>();
		boolean block_cd_prop_enabled = true;
		result.put("block_cd_prop", Boolean.valueOf(block_cd_prop_enabled));
		boolean doValidate = false;
		result.put("no_validation", Boolean.valueOf(!doValidate));
		return result;
	}
}
// end class AdaptorActionProvider
