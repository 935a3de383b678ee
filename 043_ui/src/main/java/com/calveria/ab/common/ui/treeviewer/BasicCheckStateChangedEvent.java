/*
 * Extends the JFace check-state event with the SWT TreeItem whose box was clicked, so listeners
 * can reach that widget's checked and grayed flags directly.
 */
package com.calveria.ab.common.ui.treeviewer;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.swt.widgets.TreeItem;

public class BasicCheckStateChangedEvent extends CheckStateChangedEvent {

	private static final long serialVersionUID = 829664607809392440L;
	private TreeItem treeItem;

	public BasicCheckStateChangedEvent(ICheckable source, Object element, boolean state, TreeItem item) {
		super(source, element, state);
		treeItem = item;
	}
	
	public TreeItem getTreeItem() {
		return treeItem;
	}

}
