/*
 * Adapts a model EObject for the EMF edit viewers by delegating content and labels to a single
 * ContextItemProvider root node, built from the factory's root item override. The content and
 * label methods all go through getRootNode, which creates that node on first use. Without a
 * TreeEditorItemProviderAdapterFactory, or for a non-EObject, there is no node and defaults apply:
 * no children, String.valueOf as text, and no image. Change notifications are forwarded to viewers
 * and to the factory's refresh.
 */
package com.calveria.emf.extras.treeviewer;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider of an object of the model for the tree: its children are those of its root node
 * (the object shown with the root item of its class), and a change of the object refreshes the
 * nodes that show it.
 */
public class ContextItemProviderAdapter extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider {

	/**
	 * Created on the first call that can build it and kept; later calls get it whatever object
	 * they pass.
	 */
	private ContextItemProvider rootNode;

	public ContextItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @return the node showing the object as a root of the tree.
	 */
	protected ContextItemProvider getRootNode(Object object) {
		if (rootNode == null && adapterFactory instanceof TreeEditorItemProviderAdapterFactory && object instanceof EObject) {
			TreeEditorItemProviderAdapterFactory factory = (TreeEditorItemProviderAdapterFactory) adapterFactory;
			rootNode = new ContextItemProvider(object, factory.getRootItemOverride((EObject) object), null, null, -1, factory, null);
		}
		return rootNode;
	}

	@Override
	public Collection<?> getChildren(Object object) {
		ContextItemProvider node = getRootNode(object);
		return node == null ? Collections.emptyList() : node.getChildren(object);
	}

	@Override
	public Collection<?> getElements(Object object) {
		return getChildren(object);
	}

	@Override
	public boolean hasChildren(Object object) {
		return !getChildren(object).isEmpty();
	}

	@Override
	public Object getParent(Object object) {
		// The parent is the EMF container, not the node tree's owner.
		return object instanceof EObject ? ((EObject) object).eContainer() : null;
	}

	@Override
	public String getText(Object object) {
		ContextItemProvider node = getRootNode(object);
		return node == null ? String.valueOf(object) : node.getText(object);
	}

	@Override
	public Object getImage(Object object) {
		ContextItemProvider node = getRootNode(object);
		return node == null ? null : node.getImage(object);
	}

	@Override
	public boolean isAdapterForType(Object type) {
		// Matches the factory itself or any type the factory supports.
		return type == adapterFactory || (adapterFactory != null && adapterFactory.isFactoryForType(type));
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Touch notifications change nothing and are skipped.
		if (notification.isTouch()) {
			return;
		}
		Object notifier = notification.getNotifier();
		// Asks viewers to refresh both the content and the label of the notifier, then asks the
		// factory to refresh the nodes showing it.
		fireNotifyChanged(new ViewerNotification(notification, notifier, true, true));
		if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
			((TreeEditorItemProviderAdapterFactory) adapterFactory).refresh(notifier);
		}
	}
}
