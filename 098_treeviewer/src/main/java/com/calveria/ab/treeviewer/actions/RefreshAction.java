/*
 * Refreshes every selected wrapper node in the tree and ignores other selected objects. It is
 * enabled only for a non-empty selection that the base class also accepts.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

public class RefreshAction extends BaseSelectionListenerAction {

	public RefreshAction() {
		super("Refresh");
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		return selection != null && !selection.isEmpty() && super.updateSelection(selection);
	}

	public void run() {
		for (Iterator<?> it = getStructuredSelection().iterator(); it.hasNext();) {
			Object selected = it.next();
			if (selected instanceof IWrapper) {
				TreeViewerUtil.refresh((IWrapper) selected);
			}
		}
	}
}
