/*
 * Forwards a double-click to the item provider of the clicked node, passing that node's wrapped
 * object along with the event.
 */
package com.calveria.commons.treeviewer.event;

import com.calveria.commons.treeviewer.DelegateItemProvider;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Hands a double-click on a node to its item provider.
 */
public class DelegatingDoubleClickListener implements IDoubleClickListener {

	public void doubleClick(DoubleClickEvent event) {
		if (event.getSelection() instanceof IStructuredSelection) {
			// Only the first selected element is handled. An element that is not a
			// DelegateItemProvider, such as a root node shown as its wrapped object, is ignored.
			Object element = ((IStructuredSelection) event.getSelection()).getFirstElement();
			if (element instanceof DelegateItemProvider) {
				DelegateItemProvider delegate = (DelegateItemProvider) element;
				delegate.doubleClick(event, delegate.getWrapped());
			}
		}
	}
}
