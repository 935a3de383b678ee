/*
 * Singleton holding two indexes shared by all trees. The first maps each wrapped object to the
 * nodes that wrap it and is filled through register and unregister. The second maps each model
 * object to per-marker severities, resolved by the contributed IMarkerResolvers. Marker additions
 * and deltas go through put, then updateLabels widens the affected objects to their EMF
 * containers, finds their nodes and has each viewer update those labels on its UI thread. The
 * wrappers map has its own lock, and markerObjects shares the lock of severities.
 */
package com.calveria.commons.treeviewer.decorator;

import com.calveria.commons.treeviewer.Activator;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Index of the nodes of all trees by the object they wrap, and of the severity of the problem
 * markers on the objects of the model.
 */
public class StructuralTree {

	/**
	 * Extension point id, built from the plug-in id, that getResolvers reads.
	 */
	public static final String MARKER_RESOLVERS_EXTENSION_POINT_ID = Activator.PLUGIN_ID + ".markerResolvers"; //$NON-NLS-1$

	private static final StructuralTree INSTANCE = new StructuralTree();

	/** wrapped object -> nodes wrapping it */
	private final Map<Object, Set<IWrapper>> wrappers = new HashMap<Object, Set<IWrapper>>();

	/** object -> (marker id -> severity) */
	private final Map<Object, Map<Long, Integer>> severities = new HashMap<Object, Map<Long, Integer>>();

	/** marker id -> object, to forget deleted markers */
	private final Map<Long, Object> markerObjects = new HashMap<Long, Object>();

	/**
	 * Loaded on first use and never reloaded afterwards. It is guarded by the instance monitor
	 * that getResolvers holds.
	 */
	private List<IMarkerResolver> resolvers;

	protected StructuralTree() {
	}

	public static StructuralTree getInstance() {
		return INSTANCE;
	}

	public void register(IWrapper wrapper) {
		// A node without a wrapped object is never indexed, so getWrappers(null) yields an empty
		// set.
		if (wrapper.getWrapped() == null) {
			return;
		}
		synchronized (wrappers) {
			Set<IWrapper> set = wrappers.get(wrapper.getWrapped());
			if (set == null) {
				// A LinkedHashSet keeps nodes in registration order and ignores a node registered
				// twice.
				set = new LinkedHashSet<IWrapper>();
				wrappers.put(wrapper.getWrapped(), set);
			}
			set.add(wrapper);
		}
	}

	public void unregister(IWrapper wrapper) {
		synchronized (wrappers) {
			// The lookup uses the node's current wrapped object, so that object must be the one
			// the node was registered under, or the entry stays.
			Set<IWrapper> set = wrappers.get(wrapper.getWrapped());
			if (set != null) {
				set.remove(wrapper);
				// The empty set is dropped so the map keeps no key for an object that no node
				// wraps.
				if (set.isEmpty()) {
					wrappers.remove(wrapper.getWrapped());
				}
			}
		}
	}

	/**
	 * @return the nodes, of all trees, that wrap the element.
	 */
	public Set<IWrapper> getWrappers(Object element) {
		synchronized (wrappers) {
			Set<IWrapper> set = wrappers.get(element);
			// Returns a copy, so callers can iterate without holding the lock while nodes register
			// and unregister.
			return set == null ? new HashSet<IWrapper>() : new LinkedHashSet<IWrapper>(set);
		}
	}

	/**
	 * @return the highest severity of the problem markers on the object (see
	 *         {@link IMarker#SEVERITY}), or -1 when it has none.
	 */
	public int getHighestSeverity(EObject eObject) {
		synchronized (severities) {
			// Starts at -1, so an object with no markers reports -1, as does one whose markers
			// carry no severity. Severities 0 and 2, for example, give 2.
			int highest = -1;
			Map<Long, Integer> markers = severities.get(eObject);
			if (markers != null) {
				for (Integer severity : markers.values()) {
					highest = Math.max(highest, severity.intValue());
				}
			}
			return highest;
		}
	}

	/**
	 * Records existing problem markers.
	 */
	public void addMarkers(IMarker[] markers) {
		Set<Object> changed = new HashSet<Object>();
		for (IMarker marker : markers) {
			Object object = null;
			// Resolvers are tried in the order getResolvers loaded them, and the first non-null
			// answer wins. A marker that no resolver maps is ignored.
			for (IMarkerResolver resolver : getResolvers()) {
				object = resolver.getObjectFromMarker(marker);
				if (object != null) {
					break;
				}
			}
			if (object != null) {
				// A marker without a severity attribute is stored as -1.
				put(marker.getId(), object, marker.getAttribute(IMarker.SEVERITY, -1));
				changed.add(object);
			}
		}
		// Also called when nothing matched. An empty set schedules no UI work.
		updateLabels(changed);
	}

	/**
	 * Records the marker changes and updates the labels of the nodes of the objects concerned and
	 * of their containers.
	 */
	public void receiveCumulatedDelta(MarkerDelta cumulatedDelta) {
		Set<Object> changed = new HashSet<Object>();
		for (IMarkerDelta delta : cumulatedDelta.getMarkerDeltas()) {
			Long id = Long.valueOf(delta.getId());
			// A removed marker can no longer be resolved, so its object comes from markerObjects,
			// where put recorded it. The removal of a marker never recorded is ignored.
			if (delta.getKind() == IResourceDelta.REMOVED) {
				synchronized (severities) {
					Object object = markerObjects.remove(id);
					if (object != null) {
						Map<Long, Integer> markers = severities.get(object);
						if (markers != null) {
							markers.remove(id);
							if (markers.isEmpty()) {
								severities.remove(object);
							}
						}
						changed.add(object);
					}
				}
			} else {
				// Added and changed markers are resolved again, because a change may point the
				// marker at another object, which put handles.
				Object object = null;
				for (IMarkerResolver resolver : getResolvers()) {
					object = resolver.getObjectFromMarkerDelta(delta);
					if (object != null) {
						break;
					}
				}
				if (object != null) {
					put(delta.getId(), object, delta.getAttribute(IMarker.SEVERITY, -1));
					changed.add(object);
				}
			}
		}
		updateLabels(changed);
	}

	/**
	 * Records one marker under its object and replaces any earlier severity for the same id. For
	 * example, if marker 7 first resolved to A with severity 1 and later to B with severity 2, put
	 * removes 7 from A's map and adds it to B's, so A no longer reports 1.
	 */
	private void put(long markerId, Object object, int severity) {
		Long id = Long.valueOf(markerId);
		synchronized (severities) {
			Object previous = markerObjects.put(id, object);
			if (previous != null && previous != object && severities.get(previous) != null) {
				severities.get(previous).remove(id);
			}
			Map<Long, Integer> markers = severities.get(object);
			if (markers == null) {
				markers = new HashMap<Long, Integer>();
				severities.put(object, markers);
			}
			markers.put(id, Integer.valueOf(severity));
		}
	}

	private void updateLabels(Set<Object> objects) {
		// Adds every EMF container up to the top of the model, so the labels of the ancestors'
		// nodes are updated too. A non-EObject adds only itself.
		Set<Object> all = new HashSet<Object>();
		for (Object object : objects) {
			for (Object o = object; o != null; o = o instanceof EObject ? ((EObject) o).eContainer() : null) {
				all.add(o);
			}
		}
		// Nodes are grouped per viewer, so each viewer gets one update call listing all its nodes.
		final Map<TreeViewer, List<Object>> nodesByViewer = new HashMap<TreeViewer, List<Object>>();
		for (Object object : all) {
			for (IWrapper wrapper : getWrappers(object)) {
				// Only delegate item providers attached to a delegating provider that has a viewer
				// can be updated. Other nodes are skipped.
				if (wrapper instanceof IDelegateItemProvider && ((IDelegateItemProvider) wrapper).getDelegatingItemProvider() != null) {
					TreeViewer viewer = ((IDelegateItemProvider) wrapper).getDelegatingItemProvider().getViewer();
					if (viewer != null) {
						List<Object> nodes = nodesByViewer.get(viewer);
						if (nodes == null) {
							nodes = new ArrayList<Object>();
							nodesByViewer.put(viewer, nodes);
						}
						nodes.add(wrapper);
					}
				}
			}
		}
		for (final Map.Entry<TreeViewer, List<Object>> entry : nodesByViewer.entrySet()) {
			final TreeViewer viewer = entry.getKey();
			if (viewer.getControl() == null || viewer.getControl().isDisposed()) {
				continue;
			}
			Display display = viewer.getControl().getDisplay();
			// Always queued, even on the UI thread, so this method never runs viewer code itself.
			// The control is checked again because it may be disposed before the task runs.
			display.asyncExec(new Runnable() {
				public void run() {
					if (!viewer.getControl().isDisposed()) {
						// A null property array makes the viewer update these elements fully
						// rather than for named properties.
						viewer.update(entry.getValue().toArray(), null);
					}
				}
			});
		}
	}

	/**
	 * A resolver class that fails to be created is logged, when the plug-in is active, and left
	 * out while the others load. Without an extension registry the list stays empty for good.
	 */
	private synchronized List<IMarkerResolver> getResolvers() {
		if (resolvers == null) {
			resolvers = new ArrayList<IMarkerResolver>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(MARKER_RESOLVERS_EXTENSION_POINT_ID)) {
					try {
						resolvers.add((IMarkerResolver) element.createExecutableExtension("class")); //$NON-NLS-1$
					} catch (CoreException e) {
						if (Activator.getDefault() != null) {
							Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Cannot create the marker resolver " + element.getAttribute("class"), e)); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
			}
		}
		return resolvers;
	}
}
