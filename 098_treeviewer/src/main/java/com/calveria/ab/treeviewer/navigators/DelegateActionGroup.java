/*
 * Rebuilds a submenu in the view menu from the viewer's input when that input is an
 * IDelegateItemProvider. The submenu is labelled with the provider's text for its wrapped object
 * and lists the provider's actions for that object. The rebuild runs on each selection change
 * coming from this navigator's viewer, not when the action bars are first filled.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.navigator.CommonNavigator;

public class DelegateActionGroup extends ActionGroup implements
	ISelectionChangedListener {

    protected CommonNavigator commonNavigator;
    /**
     * Serves both as the submenu id and as the key used to find and remove the earlier submenu.
     */
    protected static final String ID = DelegateActionGroup.class
	    .getCanonicalName();
    protected IViewSite site;

    public DelegateActionGroup(CommonNavigator navigator, IViewSite viewSite) {
	this.commonNavigator = navigator;
	this.site = viewSite;
    }

    /**
     * Left empty because the menu is built in updateActionBars instead.
     */
    @Override
    public void fillActionBars(IActionBars actionBars) {
    };

    public void updateActionBars() {
	if (commonNavigator != null && commonNavigator.getCommonViewer() != null) {
	    Object input = commonNavigator.getCommonViewer().getInput();
	    if (input instanceof IDelegateItemProvider) {

		IDelegateItemProvider delegate = (IDelegateItemProvider) input;
		IMenuManager menuManager = site.getActionBars().getMenuManager();

		// Clear any previous contributions
		IContributionItem items[] = menuManager.getItems();
		for (int i = 0; i < items.length; i++) {
		    IContributionItem item = items[i];
		    String id = item.getId();
		    if (ID.equals(id)) {
			menuManager.remove(item);
			// Stops at the first match; since each update removes before it adds, only one submenu
			// with this id is expected.
			break;
		    }
		}

		Object wrapped = delegate.getWrapped();
		MenuManager subMenuManager = new MenuManager(
			delegate.getText(wrapped), ID);
		menuManager.add(subMenuManager);

		List<IAction> actions = delegate.getActions(wrapped);
		for (IAction action : actions) {
		    subMenuManager.add(action);
		    // Delegating actions are pointed at the wrapped object so they act on the element the
		    // submenu was built for.
		    if (action instanceof AbstractDialogTreeItem.DelegatingAction) {
			((AbstractDialogTreeItem.DelegatingAction) action).setTarget(wrapped);
		    }
		}
	    }
	}
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
	if (event != null) {
	    Object source = event.getSource();
	    // Events from any other viewer are ignored.
	    if (source.equals(commonNavigator.getCommonViewer())) {
		updateActionBars();
	    }
	}
    }
}
