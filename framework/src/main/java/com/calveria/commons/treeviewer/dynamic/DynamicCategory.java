/*
 * A plain holder for one group of children. It keeps the object of the node it hangs under, the
 * grouped objects a dispatcher fills in, and the group's text and icon. It also creates the item
 * provider that shows it in a tree.
 */
package com.calveria.commons.treeviewer.dynamic;

import com.calveria.commons.treeviewer.IDelegatingItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A group of children of a node, made by a {@link IDynamicDispatcher}. It wraps the object of
 * the node and holds the grouped child objects.
 */
public class DynamicCategory {

	protected Object wrapped;

	/**
	 * Returned as is by getChildren. Dispatchers fill it, and DynamicCategoryDelegateItemProvider
	 * reads it as the node's children.
	 */
	protected final List<Object> children = new ArrayList<Object>();

	protected String text;

	protected ImageDescriptor imageDescriptor;

	public DynamicCategory(Object wrapped) {
		this.wrapped = wrapped;
	}

	public Object getWrapped() {
		return wrapped;
	}

	public List<Object> getChildren() {
		return children;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ImageDescriptor getImageDescriptor() {
		return imageDescriptor;
	}

	public void setImageDescriptor(ImageDescriptor imageDescriptor) {
		this.imageDescriptor = imageDescriptor;
	}

	/**
	 * @return the prototype of the nodes of this category.
	 */
	public DynamicCategoryDelegateItemProvider createDynamicCategoryDelegateItemProvider(IDelegatingItemProvider delegating) {
		// The node is created without a wrapped object or a parent, as a prototype the caller
		// completes.
		return new DynamicCategoryDelegateItemProvider(delegating);
	}

	@Override
	public String toString() {
		// String.valueOf gives "null" when no text is set instead of throwing.
		return String.valueOf(text);
	}
}
