/*
 * Puts the shared backward and forward navigation history actions on a view's toolbar and
 * refreshes the action bars whenever the viewer selection changes, so those actions can show their
 * current state. fillActionBars must run before any selection event, because selectionChanged uses
 * the action bars that fillActionBars stored.
 */
package com.calveria.ab.treeviewer.navigators;

import com.calveria.ab.treeviewer.history.NavigateBackwardAction;
import com.calveria.ab.treeviewer.history.NavigateForwardAction;
import com.calveria.ab.treeviewer.history.NavigationHistory;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * This is an ISelectionChangedListener that will update back/forward history
 * actions.
 */
public class AutosarActionGroup extends ActionGroup implements ISelectionChangedListener {

    protected CommonNavigator commonNavigator;
    protected NavigateBackwardAction navigateBackAction = null;
    protected NavigateForwardAction navigateForwardAction = null;
    protected IActionBars actionBars = null;
    protected IViewSite site;

    public AutosarActionGroup(CommonNavigator commonNavigator, IViewSite site) {
	this.commonNavigator = commonNavigator;
	this.site = site;
    }

    /**
     * The null checks make a repeated call add each history action to the toolbar only once, while
     * the bars are still remembered and refreshed on every call.
     */
    public void fillActionBars(IActionBars theActionBars) {

	if (navigateBackAction == null) {
	    navigateBackAction = NavigationHistory.getInstance()
		    .getNavigateBackwardAction();
	    theActionBars.getToolBarManager().add(navigateBackAction);
	}
	if (navigateForwardAction == null) {
	    navigateForwardAction = NavigationHistory.getInstance()
		    .getNavigateForwardAction();
	    theActionBars.getToolBarManager().add(navigateForwardAction);
	}
	actionBars = theActionBars;
	theActionBars.updateActionBars();
    }

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
	actionBars.updateActionBars();
    }
}
