/*
 * Builds the content and label provider for the 3.x EPC project tree, which
 * ProjectDelegateItemProvider names as its only delegating provider. The constructor turns on
 * project mode and installs a composite dispatcher that holds one identifiable-category
 * dispatcher. getParents stops upward navigation at IProject elements and passes everything else
 * to the inherited lookup.
 */
package com.calveria.ab.gce30.project.ui.epc;

import com.calveria.ab.treeviewer.AutosarDelegatingItemProvider;
import com.calveria.ab.treeviewer.dynamic.IdentifiableCategoryDynamicDispatcher;
import com.calveria.commons.treeviewer.dynamic.CompositeDynamicDispatcher;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Content and label provider of the 3.x EPC logical view: each AUTOSAR project is a root, below
 * which the providers registered for this class show the project's elements.
 */
public class ProjectDelegatingItemProvider extends AutosarDelegatingItemProvider implements ITreeContentProvider, ILabelProvider {

	public ProjectDelegatingItemProvider() {
		// Passes a null viewer, so this form gets the same project mode and dispatcher setup as
		// the viewer form.
		this(null);
	}

	public ProjectDelegatingItemProvider(TreeViewer viewer) {
		super(viewer);
		setProjectBased(true);
		// The composite's component list is open to more dispatchers; here it holds only the
		// identifiable-category one.
		CompositeDynamicDispatcher composite = new CompositeDynamicDispatcher();
		composite.getComponents().add(new IdentifiableCategoryDynamicDispatcher());
		setDispatcher(composite);
	}

	/**
	 * Projects are roots: they have no parent path in this tree.
	 */
	@Override
	public TreePath[] getParents(Object element) {
		if (element instanceof IProject) {
			// An empty array rather than null keeps callers from needing a null check at the
			// roots.
			return new TreePath[0];
		}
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
