/*
 * Supplies explorer tree content for EMF models through a tree-aware composed adapter factory
 * taken from an editing domain holder. Each model root is wrapped in a ContextItemProvider that is
 * reused while it stays reachable; weak references and a reference queue track these providers.
 * showInTree collects the tree paths of the given objects, groups them by root provider and asks
 * the factory to reveal each path. Both showInTree and the refreshes use the viewer that
 * inputChanged stored, and inputChanged also registers this provider with the factory.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.ContextItemProviderAdapter;
import com.calveria.emf.extras.treeviewer.TreeAwareComposedAdapterFactory;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;
import com.calveria.treeviewer.tree.Item;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.explorer.BasicExplorerContentProvider;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;

public class AbstractTreeAwareExplorerContentProvider extends BasicExplorerContentProvider implements
		ITreeAwareContentProvider {

	@Deprecated
	private BasicEditingDomainHolder editingDomainHolder;

	/*
	 * Root item providers of the model roots, held weakly so that they can be
	 * garbage collected once they are no longer used.
	 */
	protected List<WeakReference<ContextItemProvider>> modelRoots = new ArrayList<WeakReference<ContextItemProvider>>();
	/**
	 * Receives each reference once its provider has been collected; getMappedModelRoot drains it
	 * to drop the dead entries from modelRoots.
	 */
	protected ReferenceQueue<ContextItemProvider> modelRootsQueue = new ReferenceQueue<ContextItemProvider>();

	@Deprecated
	protected BasicEditingDomainHolder createEditingDomainHolder() {
		return BasicEditingDomainHolder.INSTANCE;
	}

	@Deprecated
	protected final BasicEditingDomainHolder getEditingDomainHolder() {
		// Created on first use through the overridable createEditingDomainHolder and reused after
		// that.
		if (editingDomainHolder == null) {
			editingDomainHolder = createEditingDomainHolder();
		}
		return editingDomainHolder;
	}

	protected AdapterFactoryContentProvider createModelContentProvider(TransactionalEditingDomain editingDomain) {
		return getEditingDomainHolder().getAdapterFactoryContentProvider(editingDomain);
	}

	protected TreeEditorItemProviderAdapterFactory getTreeItemProviderAdapterFactory() {
		// The holder's composed factory must be a TreeAwareComposedAdapterFactory or the cast
		// throws. Each call also registers this provider again as its viewer provider.
		TreeAwareComposedAdapterFactory composedAdapterFactory = (TreeAwareComposedAdapterFactory) getEditingDomainHolder()
				.getComposedAdapterFactory();
		TreeEditorItemProviderAdapterFactory treeItemProviderAdapterFactory = composedAdapterFactory
				.getTreeEditorItemProviderAdapterFactory();
		// Register this provider as the viewer provider of the adapter factory
		composedAdapterFactory.setViewerProvider(this);
		return treeItemProviderAdapterFactory;
	}

	protected Object getMappedModelRoot(EObject modelObject) {
		// Lookups use the root container, so every object of one model maps to the same provider.
		EObject modelRoot = EcoreUtil.getRootContainer(modelObject);
		
		Reference<? extends ContextItemProvider> reference = null;
		// Entries are removed by reference identity, which drops those whose providers were
		// collected before the search below runs.
		while ((reference = modelRootsQueue.poll()) != null) {
			modelRoots.remove(reference);
		}

		for (Iterator<WeakReference<ContextItemProvider>> iterator = modelRoots.iterator(); iterator.hasNext();) {
			reference = iterator.next();
			ContextItemProvider contextItemProvider = reference.get();
			if (contextItemProvider != null) {
				if (contextItemProvider.getValue() == modelRoot) {
					return contextItemProvider;
				}			
			}
		}
		TreeEditorItemProviderAdapterFactory treeItemProviderAdapterFactory = getTreeItemProviderAdapterFactory();
		Item autosarItem = treeItemProviderAdapterFactory.getRootItemOverride(modelRoot);
		// The new provider is held only weakly here. Unless a caller keeps it, it can be
		// collected, and a fresh one is then created on the next lookup.
		ContextItemProvider contextItemProvider = new ContextItemProvider(modelRoot, autosarItem, null, null, -1,
				treeItemProviderAdapterFactory, null);
		reference = new WeakReference<ContextItemProvider>(contextItemProvider, modelRootsQueue);
		modelRoots.add((WeakReference<ContextItemProvider>) reference);

		return contextItemProvider;
	}

	@Override
	public void showInTree(Collection<?> objects, TreePath onlyFromPath) {
		TreeEditorItemProviderAdapterFactory treeItemProviderAdapterFactory = getTreeItemProviderAdapterFactory();
		
		Map<ContextItemProvider, Set<TreePath>> treePathsToShowUnderRootProvider = new HashMap<ContextItemProvider, Set<TreePath>>();
		// Entries that are not EObjects are skipped. Each root provider gets a set of paths, so a
		// path returned twice is shown only once.
		for (Object object : objects) {
			if (object instanceof EObject) {
				EObject eObject = (EObject) object;
				List<TreePath> treePaths = treeItemProviderAdapterFactory.getTreePaths(eObject);
				for (TreePath treePath : treePaths) {
					if (startsWith(treePath, onlyFromPath)) {
						// The first segment of the path is mapped to its root provider; paths with
						// no provider are dropped.
						ContextItemProvider rootProvider = (ContextItemProvider) getMappedModelRoot(treePath.getFirstSegment());
						if (rootProvider != null) {
							Set<TreePath> treePathsToShow = treePathsToShowUnderRootProvider.get(rootProvider);
							if (treePathsToShow == null) {
								treePathsToShow = new HashSet<TreePath>();
								treePathsToShowUnderRootProvider.put(rootProvider, treePathsToShow);
							}
							treePathsToShow.add(treePath);
						}
					}
				}
			}
		}
		// Paths are revealed only after all of them have been collected, using the viewer stored
		// by inputChanged.
		for (ContextItemProvider rootProvider : treePathsToShowUnderRootProvider.keySet()) {
			for (TreePath treePath : treePathsToShowUnderRootProvider.get(rootProvider)) {
				treeItemProviderAdapterFactory.showTreePath(viewer, rootProvider, treePath);
			}
		}
	}

	protected boolean startsWith(TreePath aTreePath, TreePath prefix) {
		// A null prefix means no restriction, so every path matches.
		if (prefix == null) {
			return true;
		}
		if (prefix == null || aTreePath == null || aTreePath.getSegmentCount() < prefix.getSegmentCount()) {
			return false;
		} else {
			for (int i = 0; i < prefix.getSegmentCount(); i++) {
				// Segments are compared by identity: [A, B, C] starts with [A, B] but not with [A,
				// X]. A path shorter than the prefix never matches.
				if (aTreePath.getSegment(i) != prefix.getSegment(i)) {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public void showInTree(Collection<?> objects) {
		showInTree(objects, null);
	}

	@Override
	protected boolean isPossibleChild(Object object) {
		if (object instanceof EObject) {
			return true;
		} else {
			return super.isPossibleChild(object);
		}
	}

	@Override
	protected void doRefreshViewerOnObject(Object object) {
		if (object instanceof EObject) {
			// Only objects already adapted for ITreeItemContentProvider are handled here. That
			// adapter must be a ContextItemProviderAdapter or the cast throws.
			ContextItemProviderAdapter adapter = (ContextItemProviderAdapter) EcoreUtil.getExistingAdapter(
					(EObject) object, ITreeItemContentProvider.class);
			if (adapter != null) {
				// A notification with event type 0 and no feature or values is wrapped in a
				// ViewerNotification that asks for both a content refresh and a label update.
				// Returning here skips the superclass refresh.
				adapter.fireNotifyChanged(new ViewerNotification(new ENotificationImpl((InternalEObject) object,
						0, null, null, null), object, true, true));
				return;
			}
		}
		super.doRefreshViewerOnObject(object);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Stored first so that later showInTree and refresh calls reach this viewer.
		this.viewer = viewer;

		// Make the tree aware adapter factory of the input aware of this
		// provider and propagate the input change.
		TransactionalAdapterFactoryContentProvider adapterFactoryContentProvider = getEditingDomainHolder()
				.getAdapterFactoryContentProvider(newInput);
		// When there is no content provider for the new input, the input change is not passed on.
		if (adapterFactoryContentProvider != null) {
			AdapterFactory adapterFactory = adapterFactoryContentProvider.getAdapterFactory();
			if (adapterFactory instanceof TreeAwareComposedAdapterFactory) {
				TreeAwareComposedAdapterFactory composedAdapterFactory = (TreeAwareComposedAdapterFactory) adapterFactory;
				composedAdapterFactory.setViewerProvider(this);
			}
			adapterFactoryContentProvider.inputChanged(viewer, oldInput, newInput);
		}
	}
}
