/*
 * Creates the new-view and rename-view actions for a navigator and puts them in its view menu.
 * Neither action is created when the viewer descriptor's hideAvailableCustomizationsDialog
 * property is true. The new-view icon is chosen by comparing the navigator's site ID against a
 * fixed set of view IDs, with a default image for all others.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.treeviewer.Activator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.INavigatorViewerDescriptor;

public class NewViewActionGroup extends ActionGroup {

	private static final String NEWVIEW_ACTION_GROUP = "newViewActionGroup";

	private static final String FILTER_ACTION_GROUP_FILTERS_START = "newViewActionGroup-start";

	private static final String FILTER_ACTION_GROUP_FILTERS_END = "newViewActionGroup-end";

	private NewViewAction newViewAction;

	private RenameViewAction renameViewAction;

	private CommonViewer commonViewer;

	private INavigatorViewerDescriptor viewerDescriptor;

	public NewViewActionGroup(CommonViewer aCommonViewer) {

		// Fails fast before the content service is read from a null viewer.
		Assert.isNotNull(aCommonViewer);
		commonViewer = aCommonViewer;

		viewerDescriptor = commonViewer.getNavigatorContentService()
				.getViewerDescriptor();

		// Must run after the descriptor is read, because makeActions() checks its property.
		makeActions();
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillActionBars(IActionBars actionBars) {

		IMenuManager menu = actionBars.getMenuManager();
		// The named separator must exist before anything can be appended to its group. It is added
		// even when no actions were created, leaving an empty group.
		menu.appendToGroup(IWorkbenchActionConstants.MB_ADDITIONS,
				new Separator(NEWVIEW_ACTION_GROUP));

		if (newViewAction != null) {			
			menu.appendToGroup(NEWVIEW_ACTION_GROUP, newViewAction);
			if (renameViewAction != null) {
				menu.appendToGroup(NEWVIEW_ACTION_GROUP, renameViewAction);
			}			
			// After the actions come a start marker and an end separator. Further entries can be
			// placed between them by group name.
			menu.appendToGroup(NEWVIEW_ACTION_GROUP, new GroupMarker(
					FILTER_ACTION_GROUP_FILTERS_START));
			menu.appendToGroup(FILTER_ACTION_GROUP_FILTERS_START,
					new Separator(FILTER_ACTION_GROUP_FILTERS_END));
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
	}

	private void makeActions() {

		// When this property is true, both action fields stay null and fillActionBars() adds only
		// the separator.
		boolean hideAvailableCustomizationsDialog = viewerDescriptor
				.getBooleanConfigProperty("org.eclipse.ui.navigator.hideAvailableCustomizationsDialog");

		if (!hideAvailableCustomizationsDialog) {

			newViewAction = new NewViewAction(commonViewer, this);

			// The default image applies unless one of the site-ID checks below matches. The IDs
			// are distinct, so at most one check overrides it.
			ImageDescriptor newViewActionIcon = Activator.getImageDescriptor("icons/full/obj16/AUTOSAR.gif");
			if ("com.calveria.ab.treeviewer.physical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/ARPackage.gif");
			if ("com.calveria.ab.aat.project.ui.software.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/software.gif");
			if ("com.calveria.ab.aat.project.ui.ecu.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/ecu.png");
			if ("com.calveria.ab.aat.project.ui.system.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/system.gif");
			if ("com.calveria.ab.aat.project.ui.mapping.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/mapping.gif");
			if ("com.calveria.ab.gce.project.ui.epd.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/epd.gif");
			if ("com.calveria.ab.gce.project.ui.bmd.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/bmd.gif");
			if ("com.calveria.ab.gce.project.ui.epc.logical"
					.equals(commonViewer.getCommonNavigator().getSite().getId()))
				newViewActionIcon = Activator.getImageDescriptor("icons/epc.gif");
			
			// The same image is used for the normal and hover states.
			newViewAction.setImageDescriptor(newViewActionIcon);
			newViewAction.setHoverImageDescriptor(newViewActionIcon);
			
			renameViewAction = new RenameViewAction(commonViewer, this);
		}
		
	}

	protected void updateFilterShortcuts() {
		
	}
	
}
