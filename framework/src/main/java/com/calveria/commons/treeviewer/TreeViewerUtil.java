/*
 * Turns a node (IWrapper) into the JFace TreePath its viewer knows it by, and refreshes a node's
 * subtree on the UI thread. A root node is one whose parent is not itself a node, and the viewer
 * shows it as its wrapped object, so both methods use that object in place of the node.
 */
package com.calveria.commons.treeviewer;

import java.util.LinkedList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Tree paths and refreshes of nodes.
 */
public final class TreeViewerUtil {

	private TreeViewerUtil() {
	}

	/**
	 * @return the path of the node in its viewer: its ancestor nodes, a root node standing as its
	 *         wrapped element, preceded by the resources above that element.
	 */
	public static TreePath getTreePath(IWrapper wrapper) {
		LinkedList<Object> segments = new LinkedList<Object>();
		Object current = wrapper;
		Object above = null;
		// Walks up the parent chain, prepending each node, until a parent is not a wrapper. For
		// example, C under B under A, with A's parent a resource r, gives [A.wrapped, B, C], still
		// to be preceded by r and its ancestors.
		while (current instanceof IWrapper) {
			IWrapper node = (IWrapper) current;
			Object parent = node.getParent();
			if (parent instanceof IWrapper) {
				segments.addFirst(node);
			} else {
				segments.addFirst(node.getWrapped());
				above = parent;
			}
			current = parent;
		}
		// Resources are prepended up to, but not including, the workspace root, so the path starts
		// at the project.
		if (above instanceof IResource) {
			IResource resource = (IResource) above;
			while (resource != null && !(resource instanceof IWorkspaceRoot)) {
				segments.addFirst(resource);
				resource = resource.getParent();
			}
		} else if (above != null) {
			segments.addFirst(above);
		}
		return new TreePath(segments.toArray());
	}

	/**
	 * Refreshes the node, and below it, in its viewer (asynchronously outside the UI thread).
	 */
	public static void refresh(IWrapper wrapper) {
		// There is nothing to refresh when the node has no delegating item provider, or when that
		// provider has no viewer with a live control.
		if (!(wrapper instanceof IDelegateItemProvider) || ((IDelegateItemProvider) wrapper).getDelegatingItemProvider() == null) {
			return;
		}
		final TreeViewer viewer = ((IDelegateItemProvider) wrapper).getDelegatingItemProvider().getViewer();
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		// The viewer knows a root node by its wrapped object, the same rule getTreePath applies.
		final Object element = wrapper.getParent() instanceof IWrapper ? wrapper : wrapper.getWrapped();
		Runnable refresh = new Runnable() {
			public void run() {
				// Checked again because a queued run may come after the control was disposed.
				if (!viewer.getControl().isDisposed()) {
					viewer.refresh(element);
				}
			}
		};
		Display display = viewer.getControl().getDisplay();
		// On the UI thread the refresh runs at once. From any other thread it is queued, so the
		// call returns before the refresh happens.
		if (Display.getCurrent() == display) {
			refresh.run();
		} else {
			display.asyncExec(refresh);
		}
	}
}
