/*
 * Implements one tree node, and also the registered prototype its nodes are cloned from. A node's
 * children are computed in order: category nodes that have children, then the objects from
 * doGetChildren with nulls dropped, optionally rearranged by a dynamic dispatcher, each mapped to
 * the node it had before or to a new node from wrap. Nodes whose objects vanished are disposed,
 * and the object part can be sorted by label. Nodes built with the three-argument constructor or
 * by clone register with StructuralTree and unregister in dispose, which also disposes the whole
 * subtree.
 */
package com.calveria.commons.treeviewer;

import com.calveria.commons.treeviewer.decorator.StructuralTree;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;
import com.calveria.commons.treeviewer.dynamic.DynamicDispatcherRegistry;
import com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base item provider of a tree node. The children of a node are its categories (the registered
 * providers whose {@link Tree} parents name this node and that have children), followed by the
 * objects that {@link #doGetChildren(TreePath)} returns, grouped by the dynamic dispatcher of the
 * node, each wrapped by the registered provider that extends its class. Child nodes are kept from
 * one call to the next, so that a node keeps its identity while its object stays a child.
 */
public class DelegateItemProvider implements IDelegateItemProvider {

	/**
	 * The model object of this node; a category node holds the same object as its parent node,
	 * because getCategoryNodes clones categories with this field.
	 */
	protected Object wrapped;

	/**
	 * The parent node; for a root node it is the path segment above it, or null.
	 */
	protected Object parent;

	protected IDelegatingItemProvider delegating;

	/** the registered prototype this node was cloned from, or <code>null</code> */
	protected IDelegateItemProvider definition;

	/**
	 * An index into the viewer's DynamicDispatcherRegistry; null makes getDispatcher fall back to
	 * the delegating provider's dispatcher.
	 */
	protected Integer dispatcherId;

	/** child object (or category prototype) -> child node */
	protected final Map<Object, IWrapper> childrenMap = Collections.synchronizedMap(new LinkedHashMap<Object, IWrapper>());

	/** category prototype -> category node */
	protected final Map<IDelegateItemProvider, IDelegateItemProvider> categoryMap = new IdentityHashMap<IDelegateItemProvider, IDelegateItemProvider>();

	/**
	 * Replaced as a whole on every getChildren call, so getCategories and getEmptyCategories
	 * reflect the last computation and treat every category as non-empty before the first one.
	 */
	private List<IDelegateItemProvider> emptyCategories = new ArrayList<IDelegateItemProvider>();

	/**
	 * Used for prototypes: it leaves wrapped and parent null and does not register with
	 * StructuralTree.
	 */
	public DelegateItemProvider(IDelegatingItemProvider delegating) {
		this.delegating = delegating;
	}

	/**
	 * Every node built here registers itself, so it must be paired with dispose or StructuralTree
	 * keeps it.
	 */
	public DelegateItemProvider(IDelegatingItemProvider delegating, Object wrapped, Object parent) {
		this(delegating);
		this.wrapped = wrapped;
		this.parent = parent;
		StructuralTree.getInstance().register(this);
	}

	/**
	 * The public three-argument constructor is used first, because a subclass constructor runs its
	 * own setup and registers through super. Without one, the fallback sets the fields directly
	 * and registers by hand, so a clone ends up registered either way.
	 */
	public IDelegateItemProvider clone(Object wrapped, Object parent, IDelegatingItemProvider delegating) {
		DelegateItemProvider clone = null;
		try {
			Constructor<? extends DelegateItemProvider> constructor = getClass().getConstructor(IDelegatingItemProvider.class, Object.class, Object.class);
			clone = constructor.newInstance(delegating, wrapped, parent);
		} catch (NoSuchMethodException e) {
			clone = newInstance(delegating);
			clone.delegating = delegating;
			clone.wrapped = wrapped;
			clone.parent = parent;
			StructuralTree.getInstance().register(clone);
		} catch (Exception e) {
			// Any other reflective failure, such as an exception thrown by the constructor or an
			// abstract class, becomes an unchecked IllegalStateException.
			throw new IllegalStateException("Cannot clone " + getClass().getName(), e); //$NON-NLS-1$
		}
		// The definition always points to the original prototype: prototype P cloned to A
		// (definition P), then A cloned to B, still gives B the definition P.
		clone.definition = definition != null ? definition : this;
		return clone;
	}

	/**
	 * Tries the public one-argument constructor, then a declared no-argument constructor made
	 * accessible; if neither exists, the outer catch turns the NoSuchMethodException into
	 * IllegalStateException.
	 */
	private DelegateItemProvider newInstance(IDelegatingItemProvider delegating) {
		try {
			try {
				return getClass().getConstructor(IDelegatingItemProvider.class).newInstance(delegating);
			} catch (NoSuchMethodException e) {
				Constructor<? extends DelegateItemProvider> constructor = getClass().getDeclaredConstructor();
				constructor.setAccessible(true);
				return constructor.newInstance();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot clone " + getClass().getName(), e); //$NON-NLS-1$
		}
	}

	public Object getWrapped() {
		return wrapped;
	}

	public Object getParent() {
		return parent;
	}

	public IDelegatingItemProvider getDelegatingItemProvider() {
		return delegating;
	}

	/**
	 * @return the registered prototype this node was cloned from, or <code>null</code>.
	 */
	public IDelegateItemProvider getDefinition() {
		return definition;
	}

	public Integer getDispatcherId() {
		return dispatcherId;
	}

	public void setDispatcherId(Integer dispatcherId) {
		this.dispatcherId = dispatcherId;
	}

	/**
	 * getField finds only public fields, inherited ones included, so a subclass without its own
	 * public static String ID shares its superclass's ID.
	 */
	public String getID() {
		try {
			Field field = getClass().getField("ID"); //$NON-NLS-1$
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				return (String) field.get(null);
			}
		} catch (Exception e) {
			// no ID field: the class name is the id
		}
		return getClass().getName();
	}

	public boolean isCategory() {
		return Prototypes.isCategory(this);
	}

	/**
	 * Labels a null object as "null".
	 */
	public String getText(Object element) {
		return String.valueOf(element);
	}

	public Object getImage(Object element) {
		return null;
	}

	/**
	 * @return the objects below the node that is the last segment of the path; none by default.
	 */
	public Object[] doGetChildren(TreePath elementPath) {
		return new Object[0];
	}

	public Object[] getChildren(TreePath parentPath) {
		List<Object> result = new ArrayList<Object>();
		List<IDelegateItemProvider> empty = new ArrayList<IDelegateItemProvider>();
		// Asking a category whether it has children runs its whole getChildren, so every
		// category's subtree is computed one level deep on each call.
		for (IDelegateItemProvider category : getCategoryNodes()) {
			// With a null path the category also gets null, and its own getChildren then builds a
			// one-segment path from itself.
			TreePath categoryPath = parentPath == null ? null : parentPath.createChildPath(category);
			if (category.hasChildren(categoryPath)) {
				result.add(category);
			} else {
				empty.add(category);
			}
		}
		emptyCategories = empty;

		// doGetChildren never receives null: without a path it gets a path made only of this node.
		Object[] objects = doGetChildren(parentPath == null ? new TreePath(new Object[] { this }) : parentPath);
		List<Object> children = new ArrayList<Object>();
		// A null array and null elements are dropped, so subclasses may return either.
		if (objects != null) {
			for (Object object : objects) {
				if (object != null) {
					children.add(object);
				}
			}
		}
		IDynamicDispatcher dispatcher = getDispatcher();
		// Nodes that stand for a dynamic category are skipped so that grouping is applied once,
		// not again inside each group. The dispatcher gets the mutable child list and a copy of
		// the current map; the copy is taken under the map's lock because copying iterates a
		// synchronized map.
		if (dispatcher != null && !(wrapped instanceof DynamicCategory)) {
			Map<Object, IWrapper> previous;
			synchronized (childrenMap) {
				previous = new LinkedHashMap<Object, IWrapper>(childrenMap);
			}
			dispatcher.dispatch(this, children, previous);
		}

		Map<Object, IWrapper> newChildrenMap = new LinkedHashMap<Object, IWrapper>();
		// Marks where the objects begin, so the optional sort leaves the categories in front.
		int firstChild = result.size();
		for (Object child : children) {
			// The lookup uses the object's equals and hashCode, so an equal object keeps its
			// existing node and wrap runs only for new objects. An object listed twice yields its
			// node twice in the result but only one map entry.
			IWrapper node = childrenMap.get(child);
			if (node == null) {
				node = wrap(child);
			}
			// A null from an overriding wrap skips the object.
			if (node != null) {
				newChildrenMap.put(child, node);
				result.add(node);
			}
		}
		// Nodes of objects no longer listed are disposed, which unregisters their subtrees.
		// Category nodes live in categoryMap, not here, so they survive this step.
		synchronized (childrenMap) {
			for (Map.Entry<Object, IWrapper> entry : childrenMap.entrySet()) {
				if (!newChildrenMap.containsKey(entry.getKey()) && entry.getValue() instanceof IDelegateItemProvider) {
					((IDelegateItemProvider) entry.getValue()).dispose();
				}
			}
			childrenMap.clear();
			childrenMap.putAll(newChildrenMap);
		}
		if (isSortedAlphabetically()) {
			// Sorting the sublist sorts result in place, ignoring case: categories [C] and objects
			// [b, A] give [C, A, b].
			Collections.sort(result.subList(firstChild, result.size()), new Comparator<Object>() {
				public int compare(Object o1, Object o2) {
					return String.valueOf(label(o1)).compareToIgnoreCase(String.valueOf(label(o2)));
				}
			});
		}
		return result.toArray();
	}

	/**
	 * @return whether the children objects of this node (after its categories) are shown in the
	 *         order of their labels rather than in the model's order; not by default.
	 */
	public boolean isSortedAlphabetically() {
		return false;
	}

	private static String label(Object node) {
		// Nodes are labelled as the viewer shows them; other objects by their string form.
		return node instanceof IDelegateItemProvider ? ((IDelegateItemProvider) node).getText(((IDelegateItemProvider) node).getWrapped()) : String.valueOf(node);
	}

	/**
	 * @return the node of a child object: the node of a dynamic category, the clone of the
	 *         registered provider that extends the object's class, else a plain node.
	 */
	protected IWrapper wrap(Object child) {
		// An object that is already a node is used as it is and is not cloned.
		if (child instanceof IWrapper) {
			return (IWrapper) child;
		}
		if (child instanceof DynamicCategory) {
			IDelegateItemProvider provider = ((DynamicCategory) child).createDynamicCategoryDelegateItemProvider(delegating);
			// The dynamic category chooses its provider, which is then cloned like any prototype,
			// with this node as the parent.
			return provider.clone(child, this, delegating);
		}
		IDelegateItemProvider prototype = Prototypes.wrapperFor(child, this, delegating);
		if (prototype != null) {
			return prototype.clone(child, this, delegating);
		}
		// Without a matching prototype the object still gets a node, labelled by its string form
		// and having no child objects.
		return new DelegateItemProvider(delegating, child, this);
	}

	/**
	 * @return the dispatcher chosen for this node in the viewer's registry, else the one of the
	 *         delegating item provider.
	 */
	protected IDynamicDispatcher getDispatcher() {
		// With an id and an available registry, the registry's answer is returned even if it is
		// null; the delegating provider's dispatcher is used only when there is no id or no
		// registry.
		if (dispatcherId != null && delegating != null) {
			DynamicDispatcherRegistry registry = DynamicDispatcherRegistry.getDynamicDispatcherRegistry(delegating.getViewer());
			if (registry != null) {
				return registry.get(dispatcherId.intValue());
			}
		}
		if (delegating instanceof DelegatingItemProvider) {
			return ((DelegatingItemProvider) delegating).getDispatcher();
		}
		return null;
	}

	/**
	 * @return all category nodes of this node, created once per registered category.
	 */
	protected List<IDelegateItemProvider> getCategoryNodes() {
		List<IDelegateItemProvider> result = new ArrayList<IDelegateItemProvider>();
		// Dynamic category nodes never have categories.
		if (wrapped instanceof DynamicCategory) {
			return result;
		}
		// The identity map gives one node per prototype per node, reused across calls so a
		// category keeps its identity and expansion state. Only the prototypes currently
		// registered are returned.
		synchronized (categoryMap) {
			for (IDelegateItemProvider prototype : Prototypes.categories(this, delegating)) {
				IDelegateItemProvider category = categoryMap.get(prototype);
				if (category == null) {
					// The category wraps this node's object, not an object of its own.
					category = prototype.clone(wrapped, this, delegating);
					categoryMap.put(prototype, category);
				}
				result.add(category);
			}
		}
		return result;
	}

	public List<IDelegateItemProvider> getCategories() {
		List<IDelegateItemProvider> result = new ArrayList<IDelegateItemProvider>(getCategoryNodes());
		// Nodes do not override equals, so removeAll removes exactly the nodes found empty by the
		// last getChildren.
		result.removeAll(emptyCategories);
		return result;
	}

	public List<IDelegateItemProvider> getEmptyCategories() {
		return new ArrayList<IDelegateItemProvider>(emptyCategories);
	}

	public boolean hasChildren(TreePath path) {
		// It runs a full getChildren, with dispatching, wrapping and disposal of stale nodes, so
		// it costs as much as listing the children.
		return getChildren(path).length > 0;
	}

	public List<IAction> getActions(Object object) {
		return new ArrayList<IAction>();
	}

	public boolean validateDrop(Object target, int operation, TransferData transferType) {
		return false;
	}

	public boolean performDrop(DropTargetEvent event, Object data, Object currentTarget) {
		return false;
	}

	/**
	 * Called when the node is double-clicked; does nothing by default.
	 */
	public void doubleClick(DoubleClickEvent event, Object element) {
	}

	/**
	 * Adds the UI plug-ins where the images of this node are looked up; none by default.
	 */
	public void collectAbstractUIPlugins(List<AbstractUIPlugin> plugins) {
	}

	/**
	 * @return the viewer of this node, or <code>null</code>.
	 */
	protected TreeViewer getViewer() {
		return delegating == null ? null : delegating.getViewer();
	}

	public void dispose() {
		// Both maps are copied and cleared under their own locks, and the children are disposed
		// after the locks are released, so no lock of this node is held while a child takes its
		// own.
		StructuralTree.getInstance().unregister(this);
		List<IWrapper> children;
		synchronized (childrenMap) {
			children = new ArrayList<IWrapper>(childrenMap.values());
			childrenMap.clear();
		}
		synchronized (categoryMap) {
			children.addAll(categoryMap.values());
			categoryMap.clear();
		}
		for (IWrapper child : children) {
			if (child instanceof IDelegateItemProvider) {
				((IDelegateItemProvider) child).dispose();
			}
		}
	}

	@Override
	public String toString() {
		return getID() + "(" + wrapped + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
