/*
 * Wraps one model value as a tree node tied to an Item definition and to a lazily created
 * ItemProvider, which supplies its text, image, actions and object children. getChildren builds
 * the child list in two parts. First come category nodes for the item's sub-items without extends,
 * which reuse this node's value. Then come the objects returned by the provider's getChildren,
 * each matched by class to its most specific child item. Child nodes are cached in childNodes
 * across calls, so the viewer keeps the same node instances while children stay the same. Every
 * new node registers with the tree editor factory, which refresh then uses.
 */
package com.calveria.emf.extras.treeviewer;

import com.calveria.treeviewer.tree.Item;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;

/**
 * A node of a tree: an object of the model (its value) shown with a node definition
 * ({@link Item}) and the item provider of that definition. Its children are the category nodes of
 * its item (items without <code>extends</code>), which show the same value, then the objects that
 * the item provider returns, each shown with the child item whose class it is an instance of.
 */
public class ContextItemProvider extends WrapperItemProvider implements ITreeItemContentProvider {

	/**
	 * May be null; then no category nodes are built and getChildItem matches nothing.
	 */
	protected Item item;

	/**
	 * Passed in or created on first use by getJavaItemProvider; either way it is told this node as
	 * its context.
	 */
	protected ItemProvider javaItemProvider;

	/** category item or child object -> child node, kept while it stays a child */
	private final Map<Object, ContextItemProvider> childNodes = new IdentityHashMap<Object, ContextItemProvider>();

	public ContextItemProvider(Object value, Item item, Object owner, EStructuralFeature feature, int index, AdapterFactory adapterFactory,
			ItemProvider javaItemProvider) {
		super(value, owner, feature, index, adapterFactory);
		this.item = item;
		this.javaItemProvider = javaItemProvider;
		if (javaItemProvider != null) {
			javaItemProvider.setContextItemProvider(this);
		}
		// Registration lets the factory find this node again, for example for refreshNode.
		if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
			((TreeEditorItemProviderAdapterFactory) adapterFactory).register(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public Item getItem() {
		return item;
	}

	/**
	 * @return the item provider of this node, created from the class of its item.
	 */
	public ItemProvider getJavaItemProvider() {
		if (javaItemProvider == null) {
			if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
				javaItemProvider = ((TreeEditorItemProviderAdapterFactory) adapterFactory).createJavaItemProvider(item);
			} else {
				javaItemProvider = new DefaultItemProvider();
			}
			javaItemProvider.setContextItemProvider(this);
		}
		return javaItemProvider;
	}

	/**
	 * @return whether this node is a category of its parent node (it shows the same value).
	 */
	public boolean isCategory() {
		// An identity test. Category children are built with the parent's own value, and so are
		// Item objects returned by the provider, while object children carry a different value.
		return owner instanceof ContextItemProvider && ((ContextItemProvider) owner).getValue() == value;
	}

	@Override
	public Object getParent(Object object) {
		return owner;
	}

	/**
	 * @return the object that holds this node's value: the value of the parent node, or for a category
	 *         node (and the root) the parent node itself (null for the root)
	 */
	@Override
	public Object getOwner() {
		// For an object child, the owner reported is the parent's value, the model object holding
		// it. A category node or the root reports owner unchanged.
		return owner instanceof ContextItemProvider && !isCategory() ? ((ContextItemProvider) owner).getValue() : owner;
	}

	@Override
	public Collection<?> getChildren(Object object) {
		List<Object> result = new ArrayList<Object>();
		Map<Object, ContextItemProvider> previous;
		// The lock guards the map itself. The copy lets this rebuild reuse old nodes, and only
		// keys still present are put back, so a child that disappears loses its cached node.
		synchronized (childNodes) {
			previous = new HashMap<Object, ContextItemProvider>(childNodes);
			childNodes.clear();
		}
		if (item != null) {
			for (Item childItem : item.getItems()) {
				// Only items without extends become categories; items with extends serve
				// getChildItem to type the object children.
				if (childItem.getExtends() == null) {
					result.add(childNode(previous, childItem, value, childItem));
				}
			}
		}
		// Copied so that post-processing can change the list without touching the provider's
		// collection.
		List<Object> objects = new ArrayList<Object>(getObjectChildren());
		ItemProvider provider = getJavaItemProvider();
		// Only DefaultItemProvider instances can rearrange the list, and a null result leaves no
		// object children.
		if (provider instanceof DefaultItemProvider) {
			objects = ((DefaultItemProvider) provider).getPostProcessedChildren(value, objects);
		}
		if (objects != null) {
			for (Object child : objects) {
				// Ready-made nodes pass through uncached. Item objects become nodes on this value,
				// other objects become nodes of their own with the child item found by class
				// (possibly null), and null entries are skipped.
				if (child instanceof ContextItemProvider) {
					result.add(child);
				} else if (child instanceof Item) {
					result.add(childNode(previous, child, value, (Item) child));
				} else if (child != null) {
					result.add(childNode(previous, child, child, getChildItem(child)));
				}
			}
		}
		return result;
	}

	private ContextItemProvider childNode(Map<Object, ContextItemProvider> previous, Object key, Object childValue, Item childItem) {
		ContextItemProvider node = previous.get(key);
		// A cached node is reused only while its item is the same. When a model change makes the
		// object match another child item, a new node replaces it.
		if (node == null || node.getItem() != childItem) {
			// New children get this node as owner, no feature, index -1, and a provider created on
			// demand.
			node = new ContextItemProvider(childValue, childItem, this, null, -1, adapterFactory, null);
		}
		synchronized (childNodes) {
			childNodes.put(key, node);
		}
		return node;
	}

	/**
	 * @return the objects that the item provider returns for the value.
	 */
	protected Collection<?> getObjectChildren() {
		ItemProvider provider = getJavaItemProvider();
		try {
			// Found by reflection because ItemProvider declares no getChildren, so the method must
			// be public. A provider without it simply has no children.
			Method method = provider.getClass().getMethod("getChildren", Object.class); //$NON-NLS-1$
			Object children = method.invoke(provider, value);
			if (children instanceof Collection<?>) {
				return (Collection<?>) children;
			}
			// An array result is also accepted; any other result, including null, gives an empty
			// list.
			if (children instanceof Object[]) {
				return java.util.Arrays.asList((Object[]) children);
			}
		} catch (NoSuchMethodException e) {
			// no children of its own
		} catch (Exception e) {
			// Invocation failures are logged and treated as no children, so one failing provider
			// does not stop the tree.
			TreeEditorPlugin.INSTANCE.log(e);
		}
		return new ArrayList<Object>();
	}

	/**
	 * @return the child item whose extended class is the most specific one the object is an
	 *         instance of, or <code>null</code>.
	 */
	protected Item getChildItem(Object child) {
		if (item == null) {
			return null;
		}
		Item best = null;
		Class<?> bestClass = null;
		for (Item childItem : item.getItems()) {
			// The factory's class resolution is preferred; otherwise the item resolves its class
			// with a null argument.
			Class<?> extendedClass = adapterFactory instanceof TreeEditorItemProviderAdapterFactory
					? ((TreeEditorItemProviderAdapterFactory) adapterFactory).getExtendedClass(childItem)
					: childItem.getExtendedClass(null);
			// Keeps the most specific match: a later class replaces the best only if it is a
			// subclass of it. For example, with child items for Object and String, a String child
			// first matches Object, then String replaces it. Of two unrelated matches the first
			// one in item order stays.
			if (extendedClass != null && extendedClass.isInstance(child) && (bestClass == null || bestClass.isAssignableFrom(extendedClass))) {
				best = childItem;
				bestClass = extendedClass;
			}
		}
		return best;
	}

	@Override
	public boolean hasChildren(Object object) {
		// Builds the full child list, so it costs as much as getChildren and also rebuilds the
		// child cache.
		return !getChildren(object).isEmpty();
	}

	@Override
	public String getText(Object object) {
		return getJavaItemProvider().getText(value);
	}

	@Override
	public Object getImage(Object object) {
		return getJavaItemProvider().getImage(value);
	}

	/**
	 * @return the actions of the category nodes of this node, each placed in the submenu named
	 *         after its category.
	 */
	public List<IAction> getActionsFromCategories() {
		List<IAction> actions = new ArrayList<IAction>();
		// Recomputes the children to find the category nodes. Each category's actions are wrapped
		// so that they appear in a submenu labelled with the category's text.
		for (Object child : getChildren(value)) {
			if (child instanceof ContextItemProvider && ((ContextItemProvider) child).isCategory()) {
				ContextItemProvider category = (ContextItemProvider) child;
				List<String> path = java.util.Collections.singletonList(category.getText(value));
				for (IAction action : category.getJavaItemProvider().getActions(value)) {
					actions.add(new RelocatedAction(path, action));
				}
			}
		}
		return actions;
	}

	/**
	 * Refreshes this node and its children in the viewers.
	 */
	public void refresh() {
		if (adapterFactory instanceof TreeEditorItemProviderAdapterFactory) {
			((TreeEditorItemProviderAdapterFactory) adapterFactory).refreshNode(this);
		}
	}

	/**
	 * Refreshes the whole tree of this node.
	 */
	public void refreshAll() {
		ContextItemProvider root = this;
		// Climbs owners until one is not a node; the root's owner is null or some other object.
		while (root.getParent(null) instanceof ContextItemProvider) {
			root = (ContextItemProvider) root.getParent(null);
		}
		root.refresh();
	}

	@Override
	public String toString() {
		return "ContextItemProvider[" + value + ", " + item + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * An action to be shown in a submenu of the context menu.
	 */
	public static class RelocatedAction extends Action {

		private final List<String> path;

		private final IAction action;

		public RelocatedAction(List<String> path, IAction action) {
			// Text, style, image and enabled state are copied once here, while run and
			// runWithEvent always go to the wrapped action.
			super(action.getText(), action.getStyle());
			this.path = path;
			this.action = action;
			setImageDescriptor(action.getImageDescriptor());
			setEnabled(action.isEnabled());
		}

		/**
		 * @return the labels of the submenus, outermost first.
		 */
		public List<String> getPath() {
			return path;
		}

		public IAction getAction() {
			return action;
		}

		@Override
		public void run() {
			action.run();
		}

		@Override
		public void runWithEvent(Event event) {
			action.runWithEvent(event);
		}
	}
}
