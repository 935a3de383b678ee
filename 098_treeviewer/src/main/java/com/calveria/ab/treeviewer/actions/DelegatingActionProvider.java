package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.treeviewer.AutosarDelegatingActionProvider;
import com.calveria.commons.treeviewer.IWrapper;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;

public class DelegatingActionProvider extends AutosarDelegatingActionProvider {

	/** the 'show filter dialog' action */
	protected FilterAction filterAction = new FilterAction("Filter ...");
	
	/**
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.navigator.CommonActionProvider#fillContextMenu(org.eclipse
	 * .jface.action.IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu) {

		super.fillContextMenu(menu);
		
		IWrapper wrapper = getWrapperFromSelection();
		// With no wrapper under the selection, the filter entry is left out of the context menu.
		if (wrapper == null) {
			return;
		}

		// The menu may be filled again; the ID check keeps the separator and filter entry from
		// being added a second time.
		if (menu.find(FilterAction.ID) == null) {
			menu.add(new Separator("group.reorganize"));
			// add the filter action to the reorganize group
			menu.appendToGroup("group.reorganize", new ActionContributionItem(filterAction));
		}
		
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.navigator.CommonActionProvider#fillActionBars(org.eclipse.ui.IActionBars)
	 */
	public void fillActionBars(IActionBars actionBars) {
		
		super.fillActionBars(actionBars);
		
		if(actionBars.getToolBarManager().find(filterAction.getId()) == null) {
            actionBars.getToolBarManager().add(filterAction);
		}
		
	}

	/**
	 * Update the global and local menu items
	 * Global = menu and toolbar; local = context menu
	 */
	public void updateActionBars() {
		
		// The filter target is updated before the base update, so the filter action's enabled
		// state follows the current selection.
		filterAction.setSelection(getActionSite().getStructuredViewer().getSelection());

		super.updateActionBars();
		
	}
	  
}
