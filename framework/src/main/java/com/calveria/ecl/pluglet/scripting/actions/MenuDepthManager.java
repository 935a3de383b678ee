/*
 * Finds or builds a chain of JFace sub-menus, one per path segment, and puts one action at its
 * end. insertMenu goes down one level per segment, reusing a sub-menu found under its cumulative
 * id and creating one otherwise. Both sub-menus and actions go through add, the one place that
 * chooses between appending and inserting next to the configured root item.
 */
package com.calveria.ecl.pluglet.scripting.actions;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Puts actions into nested sub-menus of a menu. The path [A, B] puts the action in the sub-menu B of
 * the sub-menu A, made when missing; the id of a sub-menu is its path followed by '/' ("A/",
 * "A/B/"). An action whose text is {@value #SEPARATOR_LABEL} adds a separator instead.
 */
public class MenuDepthManager {

	/**
	 * Compared to the action's text with equals, so only this exact text turns an action into a
	 * separator.
	 */
	public static final String SEPARATOR_LABEL = "---SeparationLabel---";

	protected final IMenuManager root;
	protected final String contributionID;
	protected final boolean before;

	public MenuDepthManager(IMenuManager root) {
		this(root, null, true);
	}

	/**
	 * @param contributionID the item of the root menu next to which new top sub-menus go; <tt>null</tt>
	 *        to append them
	 * @param before <tt>true</tt> to insert them before that item, <tt>false</tt> after it
	 */
	public MenuDepthManager(IMenuManager root, String contributionID, boolean before) {
		this.root = root;
		this.contributionID = contributionID;
		this.before = before;
	}

	public void insertMenu(List<String> path, IAction action) {
		IMenuManager menu = root;
		// Grows by one segment per level, so each id carries its whole path and equal names under
		// different parents get different ids.
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < path.size(); i++) {
			id.append(path.get(i)).append('/');
			IContributionItem item = menu.find(id.toString());
			// When no menu answers to the id, a new sub-menu labelled with the plain segment is
			// created and the walk continues into it.
			if (!(item instanceof IMenuManager)) {
				MenuManager sub = new MenuManager(path.get(i), id.toString());
				add(menu, sub);
				item = sub;
			}
			menu = (IMenuManager) item;
		}
		// The separator goes straight to menu.add, so at the root it is appended even when a
		// contribution id is set; an empty path puts the action itself in the root.
		if (SEPARATOR_LABEL.equals(action.getText()))
			menu.add(new Separator());
		else
			add(menu, action);
	}

	protected void add(IMenuManager menu, Object item) {
		// Placement next to contributionID applies only to the root and only while that item is
		// present; otherwise, and in every sub-menu, items are appended.
		boolean atRoot = menu == root && contributionID != null && root.find(contributionID) != null;
		if (item instanceof IAction) {
			if (!atRoot)
				menu.add((IAction) item);
			else if (before)
				menu.insertBefore(contributionID, (IAction) item);
			else
				menu.insertAfter(contributionID, (IAction) item);
		} else {
			if (!atRoot)
				menu.add((IContributionItem) item);
			else if (before)
				menu.insertBefore(contributionID, (IContributionItem) item);
			else
				menu.insertAfter(contributionID, (IContributionItem) item);
		}
	}
}
