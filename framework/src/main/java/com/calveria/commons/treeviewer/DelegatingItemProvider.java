/*
 * Acts as the JFace content and label provider of one tree viewer. getChildren reads the last
 * segment of the path: a node answers for itself, while a plain root element is given a node
 * cloned from the prototype that best fits it, cached per element. Labels and images come from the
 * nodes; image descriptors become images through a resource manager that is created lazily and
 * freed on dispose. A weak static registry lists the live instances for marker updates. Elements
 * are revealed through the nodes that StructuralTree knows for this viewer, and indexing jobs are
 * kept to one per name.
 */
package com.calveria.commons.treeviewer;

import com.calveria.commons.treeviewer.decorator.MarkerDelta;
import com.calveria.commons.treeviewer.decorator.StructuralTree;
import com.calveria.commons.treeviewer.dynamic.IDynamicDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreePathContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Content and label provider of a tree viewer. A root element of the viewer (e.g. a file or a
 * project) is handed to the node of the registered provider whose {@link Tree} extends its class
 * without parents; every node then computes its own children.
 */
public class DelegatingItemProvider implements IDelegatingItemProvider, ITreePathContentProvider, ILabelProvider {

	/** the delegating item providers of the open viewers, for marker updates */
	private static final Map<DelegatingItemProvider, Boolean> INSTANCES = Collections.synchronizedMap(new WeakHashMap<DelegatingItemProvider, Boolean>());

	/**
	 * Replaced by inputChanged, so it follows the viewer this provider is attached to.
	 */
	protected TreeViewer viewer;

	protected IWorkbenchPartSite site;

	/** root element -> its node */
	protected final Map<Object, IWrapper> rootElementToWrapperMap = new HashMap<Object, IWrapper>();

	/**
	 * The fallback dispatcher for nodes without a chosen id; null means children are not grouped.
	 */
	protected IDynamicDispatcher dispatcher;

	/**
	 * Guarded by its own monitor in registerIndexingJob.
	 */
	private final List<Job> indexingJobs = new ArrayList<Job>();

	/** milliseconds during which item providers may reuse computed children */
	private long cachePeriod = 5000;

	/**
	 * Owns every image it creates from a descriptor; those images stay valid until dispose.
	 */
	private LocalResourceManager resourceManager;

	public DelegatingItemProvider(TreeViewer viewer) {
		this.viewer = viewer;
		// The weak map lets an instance that is never disposed drop out once it is unreachable;
		// the value only marks presence.
		INSTANCES.put(this, Boolean.TRUE);
	}

	/**
	 * @return the delegating item providers of the viewers not yet disposed.
	 */
	public static List<DelegatingItemProvider> getInstances() {
		// Iterating a synchronized map needs its lock, so callers get a copy they can loop over
		// freely.
		synchronized (INSTANCES) {
			return new ArrayList<DelegatingItemProvider>(INSTANCES.keySet());
		}
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	public void setDispatcher(IDynamicDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/**
	 * @return the dispatcher applied to the children of nodes that have none chosen.
	 */
	public IDynamicDispatcher getDispatcher() {
		return dispatcher;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Any viewer that is not a TreeViewer makes this cast fail.
		this.viewer = (TreeViewer) viewer;
	}

	public Object[] getElements(Object inputElement) {
		// The input becomes a one-segment path, so it is handled as a root element and given a
		// node of its own.
		return getChildren(new TreePath(new Object[] { inputElement }));
	}

	public Object[] getChildren(TreePath parentPath) {
		Object parentElement = parentPath.getLastSegment();
		IWrapper wrapper;
		if (parentElement instanceof IWrapper) {
			wrapper = (IWrapper) parentElement;
		} else {
			// Lookup and creation happen under one lock, so concurrent calls for the same element
			// create only one node.
			synchronized (rootElementToWrapperMap) {
				wrapper = rootElementToWrapperMap.get(parentElement);
				if (wrapper == null) {
					IDelegateItemProvider prototype = getRootDelegateItemProvider(parentElement);
					if (prototype == null) {
						// Without a root prototype the element shows no children.
						return new Object[0];
					}
					// The root node's parent is the segment above the element: for the path
					// [input, project] the project's node gets input as its parent, and null when
					// the element is the only segment.
					Object wrapperParent = parentPath.getSegmentCount() > 1 ? parentPath.getSegment(parentPath.getSegmentCount() - 2) : null;
					wrapper = prototype.clone(parentElement, wrapperParent, this);
					rootElementToWrapperMap.put(parentElement, wrapper);
				}
			}
		}
		Object[] children = wrapper.getChildren(parentPath);
		// A null array from a node is shown as no children.
		return children == null ? new Object[0] : children;
	}

	public boolean hasChildren(TreePath path) {
		Object last = path.getLastSegment();
		if (last instanceof IDelegateItemProvider) {
			return ((IDelegateItemProvider) last).hasChildren(path);
		}
		// For a plain element this runs getChildren, which may create and cache its root node as a
		// side effect.
		return getChildren(path).length > 0;
	}

	/**
	 * @return the paths of the nodes of this viewer that wrap the element.
	 */
	public TreePath[] getParents(Object element) {
		List<TreePath> parents = new ArrayList<TreePath>();
		for (TreePath path : getTreePaths(element)) {
			parents.add(path.getParentPath());
		}
		return parents.toArray(new TreePath[parents.size()]);
	}

	/**
	 * @return the paths, down to the node itself, of the nodes of this viewer that wrap the element.
	 */
	private List<TreePath> getTreePaths(Object element) {
		List<TreePath> paths = new ArrayList<TreePath>();
		// StructuralTree holds the nodes of all viewers, so only those whose delegating provider
		// is this one are kept.
		for (IWrapper wrapper : StructuralTree.getInstance().getWrappers(element)) {
			if (wrapper instanceof IDelegateItemProvider && ((IDelegateItemProvider) wrapper).getDelegatingItemProvider() == this) {
				paths.add(TreeViewerUtil.getTreePath(wrapper));
			}
		}
		return paths;
	}

	/**
	 * @return the registered prototype for the given root element, or <code>null</code>.
	 */
	public IDelegateItemProvider getRootDelegateItemProvider(Object rootElement) {
		return Prototypes.wrapperFor(rootElement, null, this);
	}

	public void putRootDelegate(Object rootElement, IDelegateItemProvider delegate) {
		// Any node already held for the element is replaced without being disposed.
		synchronized (rootElementToWrapperMap) {
			rootElementToWrapperMap.put(rootElement, delegate);
		}
	}

	public void removeRootDelegate(Object rootElement) {
		synchronized (rootElementToWrapperMap) {
			// The node is forgotten but not disposed; the caller owns its disposal.
			rootElementToWrapperMap.remove(rootElement);
		}
	}

	public long getCachePeriod() {
		return cachePeriod;
	}

	public void setCachePeriod(long cachePeriod) {
		this.cachePeriod = cachePeriod;
	}

	public Comparator<IDelegateItemProvider> getComparator() {
		return Prototypes.BY_PRIORITY;
	}

	/**
	 * Keeps the given indexing job unless a job of the same name is already waiting or running.
	 * 
	 * @return whether the job was accepted, and should be scheduled.
	 */
	public boolean registerIndexingJob(Job job) {
		// Finished jobs (state NONE) are pruned while scanning a copy, and a same-named job still
		// waiting or running rejects the new one. An accepted job is still NONE until scheduled,
		// so if it is never scheduled the next call prunes it.
		synchronized (indexingJobs) {
			for (Job existing : new ArrayList<Job>(indexingJobs)) {
				if (existing.getState() == Job.NONE) {
					indexingJobs.remove(existing);
				} else if (existing.getName().equals(job.getName())) {
					return false;
				}
			}
			indexingJobs.add(job);
			return true;
		}
	}

	/**
	 * Expands the viewer down to the given paths.
	 */
	public void setExpandedTreePaths(final TreePath[] treePaths) {
		// The control is checked again inside the runnable because it may be disposed before the
		// UI thread runs it.
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		viewer.getControl().getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (viewer.getControl().isDisposed()) {
					return;
				}
				for (TreePath treePath : treePaths) {
					// Level 0 expands the ancestors so the node is visible, without expanding the
					// node itself.
					viewer.expandToLevel(treePath, 0);
				}
				if (treePaths.length > 0) {
					// Only the last path is scrolled into view.
					viewer.reveal(treePaths[treePaths.length - 1]);
				}
			}
		});
	}

	public boolean reveal(Set<Object> elements) {
		List<TreePath> paths = new ArrayList<TreePath>();
		for (Object element : elements) {
			paths.addAll(getTreePaths(element));
		}
		setExpandedTreePaths(paths.toArray(new TreePath[paths.size()]));
		// The result tells whether any node was found, although the expansion runs later on the UI
		// thread.
		return !paths.isEmpty();
	}

	/**
	 * Hands the markers that changed to the structural tree.
	 */
	public void receiveMarkerDelta(MarkerDelta cumulatedDelta) {
		// StructuralTree is one instance shared by all viewers.
		StructuralTree.getInstance().receiveCumulatedDelta(cumulatedDelta);
	}

	public String getText(Object element) {
		if (element instanceof IDelegateItemProvider) {
			IDelegateItemProvider delegate = (IDelegateItemProvider) element;
			return delegate.getText(delegate.getWrapped());
		}
		// A null element is labelled with an empty string.
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		if (element instanceof IDelegateItemProvider) {
			IDelegateItemProvider delegate = (IDelegateItemProvider) element;
			Object image = delegate.getImage(delegate.getWrapped());
			// An Image from a node is returned as it is and stays owned by the node; only
			// descriptors go through this provider's resource manager.
			if (image instanceof Image) {
				return (Image) image;
			}
			if (image instanceof ImageDescriptor) {
				if (resourceManager == null) {
					resourceManager = new LocalResourceManager(JFaceResources.getResources());
				}
				return resourceManager.create((ImageDescriptor) image);
			}
		}
		return null;
	}

	/**
	 * No listeners are kept, so this provider never sends label change events.
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void dispose() {
		// Roots are copied and cleared under the lock and disposed afterwards; each root disposes
		// its subtree, and then the images made from descriptors are freed.
		INSTANCES.remove(this);
		List<IWrapper> roots;
		synchronized (rootElementToWrapperMap) {
			roots = new ArrayList<IWrapper>(rootElementToWrapperMap.values());
			rootElementToWrapperMap.clear();
		}
		for (IWrapper root : roots) {
			if (root instanceof IDelegateItemProvider) {
				((IDelegateItemProvider) root).dispose();
			}
		}
		if (resourceManager != null) {
			resourceManager.dispose();
			resourceManager = null;
		}
	}
}
