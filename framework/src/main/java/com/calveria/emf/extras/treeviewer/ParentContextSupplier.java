package com.calveria.emf.extras.treeviewer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

/**
 * Tells where an object that is not shown under its container appears in the tree. Registered
 * per class with {@link TreeEditorItemProviderAdapterFactory#registerParentContextSupplier}.
 */
public interface ParentContextSupplier {

	/**
	 * @return paths of objects of the model that end with the object, each starting with the
	 *         object under which it is shown; <code>null</code> or empty to use its container.
	 */
	List<TreePath> getParentContexts(EObject child);
}
