/*
 * Overrides ancestor updating so that an unchecked ancestor of a changed item is grayed exactly
 * when some descendant at any depth is checked. Checked ancestors keep their gray state.
 */
package com.calveria.ab.gce30.ui.wizards.dialogs;

import com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public class ContainerDefCheckboxTreeViewer extends BasicCheckboxTreeViewer {

	/**
	 * Depth-first search of all descendants, not just direct children; a grayed but unchecked item
	 * counts only through its own descendants.
	 */
	private boolean atLeastOneItemIsChecked(TreeItem parentItem) {
		for (TreeItem item : parentItem.getItems()) {
			if (item.getChecked()) {
				return true;
			} else if (atLeastOneItemIsChecked(item)) {
				return true;
			}
		}
		return false;
	}

	public ContainerDefCheckboxTreeViewer(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public void updateItemAncestors(TreeItem treeItem, boolean newState) {
		if (!itemHasParent(treeItem)) {
			return;
		}

		TreeItem parentItem = treeItem.getParentItem();
		if (!parentItem.getChecked()) {
			parentItem.setGrayed(atLeastOneItemIsChecked(parentItem));
		}
		// Recursion ends at the root item; newState is only passed along.
		updateItemAncestors(parentItem, newState);
	}

}
