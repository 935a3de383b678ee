/*
 * Shows a DynamicCategory as a node. Its children are the category's grouped objects, and its text
 * and icon come from the category. Elements that are not categories fall back to
 * DelegateItemProvider.
 */
package com.calveria.commons.treeviewer.dynamic;

import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import org.eclipse.jface.viewers.TreePath;

/**
 * Node of a {@link DynamicCategory}: its children are the grouped objects.
 */
public class DynamicCategoryDelegateItemProvider extends DelegateItemProvider {

	public DynamicCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		super(delegating);
	}

	public DynamicCategoryDelegateItemProvider(IDelegatingItemProvider delegating, Object wrapped, Object parent) {
		super(delegating, wrapped, parent);
	}

	@Override
	public Object[] doGetChildren(TreePath elementPath) {
		// A node wrapping anything but a category has no children. The array returned is a copy of
		// the category's list.
		if (wrapped instanceof DynamicCategory) {
			return ((DynamicCategory) wrapped).getChildren().toArray();
		}
		return new Object[0];
	}

	@Override
	public String getText(Object element) {
		return element instanceof DynamicCategory ? ((DynamicCategory) element).getText() : super.getText(element);
	}

	@Override
	public Object getImage(Object element) {
		// Returns the category's ImageDescriptor itself, which is null when none was set.
		return element instanceof DynamicCategory ? ((DynamicCategory) element).getImageDescriptor() : super.getImage(element);
	}
}
