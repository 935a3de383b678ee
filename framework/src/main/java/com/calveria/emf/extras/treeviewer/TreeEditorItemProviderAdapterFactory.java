/*
 * Builds tree viewer content from node definitions read out of the *.tree files of a target
 * bundle, rather than from the containment of the models themselves. The root items are loaded
 * lazily into the given resource set. The classes they name in extends decide which model packages
 * this factory claims, and their provider classes are instantiated for each node. Each node
 * registers under the value it shows, so a change to that value becomes a viewer refresh sent to
 * this factory's listeners and to the parent composed factory. Tree paths of model objects, built
 * from parent context suppliers or from containers, are walked down the node tree to reveal and
 * select an object.
 */
package com.calveria.emf.extras.treeviewer;

import com.calveria.treeviewer.tree.Item;
import com.calveria.treeviewer.tree.TreePackage;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;
import org.osgi.framework.Bundle;

/**
 * Adapter factory of the tree editors: it shows the objects of the models through the node
 * definitions (the {@link Item}s of the <code>*.tree</code> files of the target editor bundle),
 * each node being a {@link ContextItemProvider} whose item provider is an instance of the class
 * its item names, loaded from that bundle.
 */
public class TreeEditorItemProviderAdapterFactory extends AdapterFactoryImpl implements ComposeableAdapterFactory, IChangeNotifier, IDisposable {

	/**
	 * Set by the composed factory that holds this one, and null when it stands alone. It is used
	 * to find the root factory, to forward notifications and to look up business-model factories.
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * Listeners of this factory; fireNotifyChanged also forwards every notification to the parent.
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();

	/**
	 * Provider interfaces that isFactoryForType accepts when the requested type is not an
	 * EPackage.
	 */
	protected Collection<Object> supportedTypes = new HashSet<Object>();

	/**
	 * Bundle whose *.tree files are read and from which extended and provider classes are loaded;
	 * without it, getRootItems stays empty.
	 */
	private Bundle targetEditorBundle;

	private ResourceLocator targetResourceLocator;

	private ResourceSet resourceSet;

	/**
	 * Null means not loaded yet; both setters that change where the definitions come from reset
	 * it.
	 */
	private List<Item> rootItems;

	/**
	 * Computed once from the root items and kept from then on.
	 */
	private Set<String> supportedNsURIs;

	/**
	 * Loaded extended class for each item; null results are cached too, so a class that cannot be
	 * loaded is asked for only once.
	 */
	private final Map<Item, Class<?>> extendedClasses = new HashMap<Item, Class<?>>();

	/**
	 * Linked map, so the supertype lookup follows registration order.
	 */
	private final Map<EClass, ParentContextSupplier> parentContextSuppliers = new LinkedHashMap<EClass, ParentContextSupplier>();

	/** value -> nodes showing it */
	private final Map<Object, List<WeakReference<ContextItemProvider>>> nodes = new WeakHashMap<Object, List<WeakReference<ContextItemProvider>>>();

	/**
	 * These are the four provider interfaces that viewers ask EMF.Edit factories for.
	 */
	public TreeEditorItemProviderAdapterFactory() {
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
	}

	public void setTargetEditorBundle(Bundle targetEditorBundle) {
		this.targetEditorBundle = targetEditorBundle;
		// Forces getRootItems to reload from the new bundle on its next call.
		rootItems = null;
	}

	public Bundle getTargetEditorBundle() {
		return targetEditorBundle;
	}

	public void setTargetResourceLocator(ResourceLocator targetResourceLocator) {
		this.targetResourceLocator = targetResourceLocator;
	}

	public ResourceLocator getTargetResourceLocator() {
		return targetResourceLocator;
	}

	/**
	 * Sets the resource set in which the tree definitions are read.
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
		rootItems = null;
	}

	/**
	 * @return the root items of the <code>*.tree</code> files of the target editor bundle.
	 */
	public synchronized List<Item> getRootItems() {
		if (rootItems == null) {
			rootItems = new ArrayList<Item>();
			if (targetEditorBundle != null && resourceSet != null) {
				// Registers the XMI parser for the tree extension and the tree package before
				// loading, so the files parse even in a resource set that knows neither.
				resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tree", new XMIResourceFactoryImpl()); //$NON-NLS-1$
				resourceSet.getPackageRegistry().put(TreePackage.eNS_URI, TreePackage.eINSTANCE);
				// Searches recursively from the bundle root; the result can be null when nothing
				// matches, hence the null check below.
				Enumeration<URL> entries = targetEditorBundle.findEntries("/", "*.tree", true); //$NON-NLS-1$ //$NON-NLS-2$
				while (entries != null && entries.hasMoreElements()) {
					URL entry = entries.nextElement();
					// The entry path starts with a slash, so bundle a.b with entry /trees/x.tree
					// gives the plugin URI a.b/trees/x.tree.
					URI uri = URI.createPlatformPluginURI(targetEditorBundle.getSymbolicName() + entry.getPath(), true);
					try {
						Resource resource = resourceSet.getResource(uri, true);
						for (EObject root : resource.getContents()) {
							// Only Item roots count; other root objects in a file are ignored.
							if (root instanceof Item) {
								rootItems.add((Item) root);
							}
						}
					} catch (RuntimeException e) {
						// A file that fails to load is logged and skipped, and the other files
						// still load.
						TreeEditorPlugin.INSTANCE.log(e);
					}
				}
			}
		}
		return rootItems;
	}

	/**
	 * @return the class of the objects an item shows, loaded from the target editor bundle.
	 */
	public Class<?> getExtendedClass(Item item) {
		if (item == null || item.getExtends() == null) {
			return null;
		}
		synchronized (extendedClasses) {
			// Uses containsKey rather than get, so a cached null is not retried.
			if (!extendedClasses.containsKey(item)) {
				extendedClasses.put(item, item.getExtendedClass(targetEditorBundle));
			}
			return extendedClasses.get(item);
		}
	}

	/**
	 * @return the root item whose class the model root is an instance of (the most specific one),
	 *         or <code>null</code>.
	 */
	public Item getRootItemOverride(EObject modelRoot) {
		Item best = null;
		Class<?> bestClass = null;
		for (Item item : getRootItems()) {
			Class<?> extendedClass = getExtendedClass(item);
			// A match replaces the best one only when it is at least as specific. Example: with
			// items for A and for its subclass B, and a model root that is a B, B wins in either
			// order, because A.isAssignableFrom(B) is true and B.isAssignableFrom(A) is false;
			// between unrelated matches, the first one stays.
			if (extendedClass != null && extendedClass.isInstance(modelRoot) && (bestClass == null || bestClass.isAssignableFrom(extendedClass))) {
				best = item;
				bestClass = extendedClass;
			}
		}
		return best;
	}

	/**
	 * @return the namespace URI of the root package of the classes whose names start with the
	 *         given package prefix, or <code>null</code>.
	 */
	protected String getURIForPackagePrefix(String packagePrefix) {
		// The first registered EPackage that directly holds a class under the prefix wins;
		// registry values that are not EPackages are skipped.
		for (Object value : EPackage.Registry.INSTANCE.values().toArray()) {
			if (value instanceof EPackage && contains((EPackage) value, packagePrefix + ".")) { //$NON-NLS-1$
				EPackage root = (EPackage) value;
				// Climbs to the root package so that subpackages report the same URI that
				// isFactoryForType compares against.
				while (root.getESuperPackage() != null) {
					root = root.getESuperPackage();
				}
				return root.getNsURI();
			}
		}
		return null;
	}

	private static boolean contains(EPackage ePackage, String prefix) {
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			String name = classifier.getInstanceClassName();
			// A class belongs to the prefix only when no further dot follows it. With prefix
			// com.x.model., the name com.x.model.Foo matches, but com.x.model.impl.FooImpl does
			// not.
			if (name != null && name.startsWith(prefix) && name.indexOf('.', prefix.length()) < 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the namespace URIs of the models that the items show.
	 */
	protected synchronized Set<String> getSupportedNsURIs() {
		if (supportedNsURIs == null) {
			supportedNsURIs = new HashSet<String>();
			// Visits every item definition depth-first, using the list as a stack.
			List<Item> pending = new ArrayList<Item>(getRootItems());
			while (!pending.isEmpty()) {
				Item item = pending.remove(pending.size() - 1);
				pending.addAll(item.getItems());
				String name = item.getExtends();
				// Strips the simple class name, so com.x.model.Foo gives com.x.model; categories
				// without extends and names without a package are skipped.
				if (name != null && name.lastIndexOf('.') > 0) {
					String uri = getURIForPackagePrefix(name.substring(0, name.lastIndexOf('.')));
					if (uri != null) {
						supportedNsURIs.add(uri);
					}
				}
			}
		}
		return supportedNsURIs;
	}

	@Override
	public boolean isFactoryForType(Object type) {
		// An EPackage type asks whether models of that package are shown. It is mapped to its root
		// package, so any subpackage of a supported model is accepted.
		if (type instanceof EPackage) {
			EPackage root = (EPackage) type;
			while (root.getESuperPackage() != null) {
				root = root.getESuperPackage();
			}
			return getSupportedNsURIs().contains(root.getNsURI());
		}
		return supportedTypes.contains(type);
	}

	@Override
	public Object adapt(Object object, Object type) {
		if (isFactoryForType(type)) {
			// For a Notifier, super.adapt attaches this factory's adapter; any other object comes
			// back unchanged.
			Object adapter = super.adapt(object, type);
			// A class type is returned only when the adapter implements it; otherwise the result
			// is null.
			if (!(type instanceof Class<?>) || ((Class<?>) type).isInstance(adapter)) {
				return adapter;
			}
		}
		return null;
	}

	@Override
	public Adapter adapt(Notifier notifier, Object type) {
		// The lookup key is this factory rather than the requested type, so each notifier gets at
		// most one adapter from this factory, whatever type is asked for.
		return super.adapt(notifier, this);
	}

	@Override
	protected Adapter createAdapter(Notifier target) {
		return new ContextItemProviderAdapter(this);
	}

	/**
	 * @return the adapter factory of the business model that adapts the object to the type
	 *         (another factory of the composed adapter factory), or <code>null</code>.
	 */
	public AdapterFactory getBusinessAdapterFactory(EObject object, Object type) {
		// Without a composed parent, there are no other factories to ask.
		if (parentAdapterFactory == null) {
			return null;
		}
		List<Object> types = new ArrayList<Object>();
		types.add(object.eClass().getEPackage());
		types.add(type);
		for (AdapterFactory factory : getAdapterFactories(parentAdapterFactory)) {
			// The first other factory, in flattened order, that supports both the object's package
			// and the type wins; this factory is skipped so it never finds itself.
			if (factory != this && factory.isFactoryForType(object.eClass().getEPackage()) && factory.isFactoryForType(type)) {
				return factory;
			}
		}
		return null;
	}

	private static List<AdapterFactory> getAdapterFactories(ComposedAdapterFactory composed) {
		List<AdapterFactory> result = new ArrayList<AdapterFactory>();
		try {
			// Reads the composed factory's private list by reflection, flattening nested composed
			// factories depth-first in their own order.
			java.lang.reflect.Field field = ComposedAdapterFactory.class.getDeclaredField("adapterFactories"); //$NON-NLS-1$
			field.setAccessible(true);
			for (Object factory : (List<?>) field.get(composed)) {
				if (factory instanceof ComposedAdapterFactory) {
					result.addAll(getAdapterFactories((ComposedAdapterFactory) factory));
				} else {
					result.add((AdapterFactory) factory);
				}
			}
		} catch (Exception e) {
			// On failure, logs and returns what was gathered so far, possibly nothing;
			// getBusinessAdapterFactory then returns null.
			TreeEditorPlugin.INSTANCE.log(e);
		}
		return result;
	}

	/**
	 * @return a new item provider for a node of the item: an instance of the class the item names,
	 *         else a {@link DefaultItemProvider}.
	 */
	public ItemProvider createJavaItemProvider(Item item) {
		String className = item == null ? null : item.getClass_();
		if (className != null) {
			try {
				// The class needs a public no-argument constructor and must implement
				// ItemProvider. A failure to load, construct or cast is logged, and the default
				// provider is used instead.
				Class<?> providerClass = targetEditorBundle != null ? targetEditorBundle.loadClass(className) : Class.forName(className);
				return (ItemProvider) providerClass.getConstructor().newInstance();
			} catch (Exception e) {
				TreeEditorPlugin.INSTANCE.log(e);
			}
		}
		return new DefaultItemProvider();
	}

	/**
	 * Records a node, and listens to changes of its value.
	 */
	void register(ContextItemProvider node) {
		Object value = node.getValue();
		// A node without a value is not recorded, so refresh can never reach it.
		if (value == null) {
			return;
		}
		synchronized (nodes) {
			List<WeakReference<ContextItemProvider>> list = nodes.get(value);
			if (list == null) {
				list = new ArrayList<WeakReference<ContextItemProvider>>();
				nodes.put(value, list);
			}
			// Nodes are held weakly and values are weak keys, so this registry keeps neither
			// alive; getNodes prunes cleared references.
			list.add(new WeakReference<ContextItemProvider>(node));
		}
		if (value instanceof Notifier) {
			// Attaching this factory's adapter makes changes to the value reach this factory.
			adapt((Notifier) value, ITreeItemContentProvider.class);
		}
	}

	/**
	 * @return the nodes that show the value.
	 */
	public List<ContextItemProvider> getNodes(Object value) {
		List<ContextItemProvider> result = new ArrayList<ContextItemProvider>();
		synchronized (nodes) {
			List<WeakReference<ContextItemProvider>> list = nodes.get(value);
			if (list != null) {
				// Iterates a copy so that cleared references can be removed from the live list
				// during the loop; the returned list is new and is used outside the lock.
				for (WeakReference<ContextItemProvider> reference : new ArrayList<WeakReference<ContextItemProvider>>(list)) {
					ContextItemProvider node = reference.get();
					if (node == null) {
						list.remove(reference);
					} else {
						result.add(node);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Refreshes, in the viewers, the nodes that show the value.
	 */
	public void refresh(Object value) {
		for (ContextItemProvider node : getNodes(value)) {
			refreshNode(node);
		}
	}

	void refreshNode(ContextItemProvider node) {
		// Asks viewers to refresh both the node's children and its label. The wrapped SET
		// notification carries no notifier or feature; only the node matters.
		fireNotifyChanged(new ViewerNotification(new org.eclipse.emf.common.notify.impl.NotificationImpl(Notification.SET, null, null), node, true, true));
	}

	/**
	 * Shows the objects of a class, or of its sub classes, where the supplier says.
	 */
	public void registerParentContextSupplier(EClass eClass, ParentContextSupplier parentContextSupplier) {
		synchronized (parentContextSuppliers) {
			// Registering the same class again replaces its supplier but keeps the class's
			// original place in the order.
			parentContextSuppliers.put(eClass, parentContextSupplier);
		}
	}

	private ParentContextSupplier getParentContextSupplier(EClass eClass) {
		synchronized (parentContextSuppliers) {
			ParentContextSupplier supplier = parentContextSuppliers.get(eClass);
			// Without an exact entry, the first registered supertype wins, which is not
			// necessarily the closest one.
			if (supplier == null) {
				for (Map.Entry<EClass, ParentContextSupplier> entry : parentContextSuppliers.entrySet()) {
					if (entry.getKey().isSuperTypeOf(eClass)) {
						return entry.getValue();
					}
				}
			}
			return supplier;
		}
	}

	/**
	 * @return the paths of objects of the model from a model root down to the object, following
	 *         the registered parent context suppliers, else the containers.
	 */
	public List<TreePath> getTreePaths(EObject eObject) {
		return getTreePaths(eObject, new HashSet<EObject>());
	}

	private List<TreePath> getTreePaths(EObject eObject, Set<EObject> visiting) {
		List<TreePath> result = new ArrayList<TreePath>();
		// An object already on the current path means a cycle, so this branch yields no paths.
		if (!visiting.add(eObject)) {
			return result;
		}
		ParentContextSupplier supplier = getParentContextSupplier(eObject.eClass());
		List<TreePath> contexts = supplier == null ? null : supplier.getParentContexts(eObject);
		if (contexts != null && !contexts.isEmpty()) {
			for (TreePath context : contexts) {
				Object first = context.getFirstSegment();
				// A context that starts at another object is rooted by recursion: each of that
				// object's paths gets the context's remaining segments appended. Example: context
				// [P, c, X] with P's path [R, P] gives [R, P, c, X].
				if (first instanceof EObject && first != eObject) {
					for (TreePath prefix : getTreePaths((EObject) first, visiting)) {
						TreePath path = prefix;
						for (int i = 1; i < context.getSegmentCount(); i++) {
							path = path.createChildPath(context.getSegment(i));
						}
						result.add(path);
					}
				} else {
					// A context starting with a non-EObject, or with the object itself, is taken
					// as complete.
					result.add(context);
				}
			}
		} else if (eObject.eContainer() != null) {
			// Without supplier contexts, the containment chain is used: X in A in root R gives [R,
			// A, X].
			for (TreePath prefix : getTreePaths(eObject.eContainer(), visiting)) {
				result.add(prefix.createChildPath(eObject));
			}
		} else {
			result.add(new TreePath(new Object[] { eObject }));
		}
		// Removed on the way back, so the same object may appear on sibling paths; only cycles are
		// cut.
		visiting.remove(eObject);
		return result;
	}

	/**
	 * Expands the viewer below the root node down to the node of the last object of the path, and
	 * selects it. Category nodes between two objects are crossed.
	 */
	public void showTreePath(Viewer viewer, ContextItemProvider rootContextItemProvider, TreePath treePath) {
		if (rootContextItemProvider == null || treePath == null || treePath.getSegmentCount() == 0) {
			return;
		}
		List<Object> nodePath = new ArrayList<Object>();
		ContextItemProvider current = rootContextItemProvider;
		nodePath.add(current);
		// Segment 0 is taken to be the root node's object and is not matched. Each later segment
		// must be found below the previous node, and a miss ends the walk with the viewer
		// unchanged.
		for (int i = 1; i < treePath.getSegmentCount() && current != null; i++) {
			// A depth of 3 lets up to three nested category nodes be crossed between two objects.
			current = findChild(current, treePath.getSegment(i), nodePath, 3);
		}
		if (current != null && viewer instanceof AbstractTreeViewer) {
			TreePath path = new TreePath(nodePath.toArray());
			((AbstractTreeViewer) viewer).expandToLevel(path, 0);
			viewer.setSelection(new StructuredSelection(current), true);
		}
	}

	private ContextItemProvider findChild(ContextItemProvider node, Object value, List<Object> nodePath, int depth) {
		for (Object child : node.getChildren(node.getValue())) {
			// Matches by identity and prefers a direct object child over anything reachable
			// through a category.
			if (child instanceof ContextItemProvider && ((ContextItemProvider) child).getValue() == value && !((ContextItemProvider) child).isCategory()) {
				nodePath.add(child);
				return (ContextItemProvider) child;
			}
		}
		if (depth > 0) {
			for (Object child : node.getChildren(node.getValue())) {
				if (child instanceof ContextItemProvider && ((ContextItemProvider) child).isCategory()) {
					// The category is pushed before recursing and popped if the value is not below
					// it, so nodePath always runs from the root down to the current node.
					nodePath.add(child);
					ContextItemProvider found = findChild((ContextItemProvider) child, value, nodePath, depth - 1);
					if (found != null) {
						return found;
					}
					nodePath.remove(nodePath.size() - 1);
				}
			}
		}
		return null;
	}

	public ComposeableAdapterFactory getRootAdapterFactory() {
		// Climbs to the top of the composition; a standalone factory is its own root.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
		this.parentAdapterFactory = parentAdapterFactory;
	}

	public void addListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener) {
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification) {
		// Own listeners are told first, then the parent, so viewers listening at the composed
		// factory also receive node refreshes.
		changeNotifier.fireNotifyChanged(notification);
		if (parentAdapterFactory != null) {
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	public void dispose() {
		synchronized (nodes) {
			// Forgets only the registered nodes; the root items, class caches and suppliers stay.
			nodes.clear();
		}
	}
}
