/*
 * Forces every node below a root node to be created by walking its children depth-first, with an
 * explicit stack of tree paths that starts at the root's viewer path. A child is skipped when its
 * wrapped object already appears higher on the path. If the walk was not cancelled, the problem
 * markers of the root's resource and of everything below it are then handed to
 * StructuralTree.addMarkers. The monitor is checked between nodes.
 */
package com.calveria.commons.treeviewer.decorator;

import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;

import java.util.ArrayDeque;
import java.util.Deque;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TreePath;

/**
 * Walks the whole subtree of a node, so that all its nodes are indexed in the
 * {@link StructuralTree} (to find the paths of objects not yet expanded), and records the problem
 * markers already on the node's resource.
 */
public class AntiLazyInitializer {

	/**
	 * The node the walk starts from. It also stands in for path segments that are not wrappers.
	 */
	private final IWrapper root;

	public AntiLazyInitializer(IWrapper root) {
		this.root = root;
	}

	/**
	 * @return whether a node of the path (other than a category) wraps the object, which would
	 *         make the walk endless.
	 */
	private static boolean isOnPath(TreePath path, Object wrapped) {
		// The last segment is the current node itself, so it is left out. Raw segments and
		// wrappers' wrapped objects are both compared by identity.
		for (int i = 0; i < path.getSegmentCount() - 1; i++) {
			Object segment = path.getSegment(i);
			if (segment == wrapped || (segment instanceof IWrapper && ((IWrapper) segment).getWrapped() == wrapped)) {
				return true;
			}
		}
		return false;
	}

	public void run(IProgressMonitor monitor) {
		Deque<TreePath> pending = new ArrayDeque<TreePath>();
		pending.push(TreeViewerUtil.getTreePath(root));
		while (!pending.isEmpty() && !monitor.isCanceled()) {
			TreePath path = pending.pop();
			Object node = path.getLastSegment();
			// The first path from getTreePath ends in the root's wrapped object rather than in the
			// node, so the root stands in for it there.
			IWrapper wrapper = node instanceof IWrapper ? (IWrapper) node : root;
			Object[] children = wrapper.getChildren(path);
			if (children != null) {
				for (Object child : children) {
					// Only wrapper children are followed. A child wrapping an object already on
					// the path would repeat the same subtree forever, for example an object
					// reachable from itself.
					if (child instanceof IWrapper && !isOnPath(path, ((IWrapper) child).getWrapped())) {
						pending.push(path.createChildPath(child));
					}
				}
			}
		}
		// With subtypes and DEPTH_INFINITE, one call collects the problem markers of the resource
		// and all its members. An inaccessible resource is skipped.
		if (!monitor.isCanceled() && root.getWrapped() instanceof IResource) {
			IResource resource = (IResource) root.getWrapped();
			try {
				if (resource.isAccessible()) {
					StructuralTree.getInstance().addMarkers(resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE));
				}
			} catch (CoreException e) {
				// markers unknown until they change
			}
		}
	}
}
