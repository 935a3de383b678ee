/*
 * Implementations reveal the given objects in the tree, optionally along a given tree path.
 */
package com.calveria.ab.common.ui.views.explorer;

import java.util.Collection;

import org.eclipse.jface.viewers.TreePath;

public interface ITreeAwareContentProvider {

	public void showInTree(Collection<?> objects);

	public void showInTree(Collection<?> objects, TreePath path);
}
