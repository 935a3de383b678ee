/*
 * Sets up the AUTOSAR delegating provider for a file-rooted tree. The constructor turns
 * project-based grouping off and installs a composite dispatcher whose one component is the
 * identifiable-category dispatcher. getParents stops at files and passes every other element to
 * the base provider. The plain ITreeContentProvider methods return null or false.
 */
package com.calveria.ab.treeviewer.physical;

import com.calveria.ab.treeviewer.AutosarDelegatingItemProvider;
import com.calveria.ab.treeviewer.dynamic.IdentifiableCategoryDynamicDispatcher;
import com.calveria.commons.treeviewer.dynamic.CompositeDynamicDispatcher;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Content and label provider of the physical view: each AUTOSAR model file is a root, below which
 * the providers registered for this class show its packages.
 */
public class FileDelegatingItemProvider extends AutosarDelegatingItemProvider implements ITreeContentProvider, ILabelProvider {

	public FileDelegatingItemProvider() {
		this(null);
	}

	public FileDelegatingItemProvider(TreeViewer viewer) {
		super(viewer);
		setProjectBased(false);
		// Wrapping the category dispatcher in a composite leaves room to add further dispatchers
		// to its component list without replacing the one set here.
		CompositeDynamicDispatcher composite = new CompositeDynamicDispatcher();
		composite.getComponents().add(new IdentifiableCategoryDynamicDispatcher());
		setDispatcher(composite);
	}

	/**
	 * Files are roots: they have no parent path in this tree.
	 */
	@Override
	public TreePath[] getParents(Object element) {
		if (element instanceof IFile) {
			return new TreePath[0];
		}
		// Every element other than an IFile keeps the parent paths computed by the base provider.
		return super.getParents(element);
	}

	public Object[] getChildren(Object parentElement) {
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}
}
