/*
 * Default ItemProvider of a tree node: labels, icons and commands come from the node's Item and
 * from the business model's own EMF item providers, reached through adapt. getText tries in turn a
 * category label, a shortName or name attribute, the business label provider, and finally the item
 * label or the object's string. getImage prefers the item's icon, looked up through the factory's
 * resource locator. setContextItemProvider must have been called: without a node, getItem and
 * adapt return null and only the fallbacks apply. ContextItemProvider calls getChildren by
 * reflection and calls getPostProcessedChildren on instances of this class.
 */
package com.calveria.emf.extras.treeviewer;

import com.calveria.treeviewer.tree.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.action.IAction;

/**
 * Default item provider of a node: the label of its item for a category, else the name of the
 * object; the icon of its item; no children and no actions of its own.
 */
public class DefaultItemProvider implements ItemProvider {

	/**
	 * Set by the owning node when it is created or creates this provider.
	 */
	protected ContextItemProvider contextItemProvider;

	public ContextItemProvider getContextItemProvider() {
		return contextItemProvider;
	}

	public void setContextItemProvider(ContextItemProvider contextItemProvider) {
		this.contextItemProvider = contextItemProvider;
	}

	/**
	 * @return the node definition of this node.
	 */
	public Item getItem(Object object) {
		return contextItemProvider == null ? null : contextItemProvider.getItem();
	}

	public String getText(Object object) {
		Item item = getItem(object);
		// A category, meaning an item without extends, shows its own label whatever the value.
		if (item != null && item.getExtends() == null && item.getLabel() != null) {
			return item.getLabel();
		}
		if (object instanceof EObject) {
			EObject eObject = (EObject) object;
			// shortName is tried before name, and only an attribute with a non-null value counts,
			// so a null shortName falls through to name.
			for (String name : new String[] { "shortName", "name" }) { //$NON-NLS-1$ //$NON-NLS-2$
				EStructuralFeature feature = eObject.eClass().getEStructuralFeature(name);
				if (feature instanceof EAttribute && eObject.eGet(feature) != null) {
					return eObject.eGet(feature).toString();
				}
			}
			IItemLabelProvider labelProvider = adapt(object, IItemLabelProvider.class);
			if (labelProvider != null) {
				return labelProvider.getText(object);
			}
		}
		// Last fallback; for a non-EObject, an item's label is used even when the item extends
		// another.
		return item != null && item.getLabel() != null ? item.getLabel() : String.valueOf(object);
	}

	/**
	 * @return the icon of the node's item, looked up by the resource locator of the tree, else the
	 *         image of the object's own item provider.
	 */
	public Object getImage(Object object) {
		Item item = getItem(object);
		if (item != null && item.getIcon() != null && contextItemProvider != null
				&& contextItemProvider.getAdapterFactory() instanceof TreeEditorItemProviderAdapterFactory) {
			// The icon string is resolved by the factory's locator; when the locator is null, or
			// the lookup throws, the object's own image is used.
			ResourceLocator locator = ((TreeEditorItemProviderAdapterFactory) contextItemProvider.getAdapterFactory()).getTargetResourceLocator();
			if (locator != null) {
				try {
					return locator.getImage(item.getIcon());
				} catch (RuntimeException e) {
					// no such image: fall back to the object's image
				}
			}
		}
		IItemLabelProvider labelProvider = adapt(object, IItemLabelProvider.class);
		return labelProvider == null ? null : labelProvider.getImage(object);
	}

	/**
	 * @return the objects shown below the node; none by default.
	 */
	public Collection<?> getChildren(Object object) {
		return new ArrayList<Object>();
	}

	/**
	 * @return the children once arranged by this provider; unchanged by default.
	 */
	public List<Object> getPostProcessedChildren(Object value, List<Object> children) {
		// The list passed in is a copy owned by the caller, so subclasses may reorder or filter it
		// in place or return another one.
		return children;
	}

	public List<IAction> getActions(Object object) {
		return new ArrayList<IAction>();
	}

	/**
	 * @return the command of the owner's own item provider.
	 */
	public Command createCommand(Object owner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		IEditingDomainItemProvider provider = adapt(owner, IEditingDomainItemProvider.class);
		// ContextItemProviderAdapter is excluded so the command comes from the business provider
		// rather than the tree's own adapter; without a business provider the command cannot
		// execute.
		if (provider != null && !(provider instanceof ContextItemProviderAdapter)) {
			return provider.createCommand(owner, domain, commandClass, commandParameter);
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Refreshes the nodes that show the element or its children.
	 */
	public void refreshContainer(Object element) {
		if (contextItemProvider != null && contextItemProvider.getAdapterFactory() instanceof TreeEditorItemProviderAdapterFactory) {
			((TreeEditorItemProviderAdapterFactory) contextItemProvider.getAdapterFactory()).refresh(element);
		}
	}

	/**
	 * @return the object adapted by the business model adapter factories of the tree, or
	 *         <code>null</code>.
	 */
	protected <T> T adapt(Object object, Class<T> type) {
		// Only EObjects are adapted, and only once a node is known.
		if (contextItemProvider == null || !(object instanceof EObject)) {
			return null;
		}
		AdapterFactory factory = contextItemProvider.getAdapterFactory();
		// The tree factory chooses the business factory for this object and type, while a plain
		// composeable factory is replaced by its root so that all composed factories are asked.
		if (factory instanceof TreeEditorItemProviderAdapterFactory) {
			factory = ((TreeEditorItemProviderAdapterFactory) factory).getBusinessAdapterFactory((EObject) object, type);
		} else if (factory instanceof ComposeableAdapterFactory) {
			factory = ((ComposeableAdapterFactory) factory).getRootAdapterFactory();
		}
		if (factory == null) {
			return null;
		}
		Object adapter = factory.adapt(object, type);
		// An adapter of another type gives null instead of a ClassCastException.
		return type.isInstance(adapter) ? type.cast(adapter) : null;
	}
}
