/*
 * Menu listener that sets remove-all-when-shown on a MenuManager, so from then on every showing
 * starts empty and is refilled by the menu's listeners.
 */
package com.calveria.emf.extras.treeviewer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Makes a context menu empty itself before it is shown again, so that the actions computed for
 * one selection are not shown for the next one.
 */
public class DepopulatingMenuManagerListener implements IMenuListener {

	public void menuAboutToShow(IMenuManager manager) {
		// Only MenuManager has this flag; other IMenuManager implementations are left unchanged.
		if (manager instanceof MenuManager) {
			((MenuManager) manager).setRemoveAllWhenShown(true);
		}
	}
}
