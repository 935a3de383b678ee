/*
 * Keeps one indexed list of dispatchers per viewer, in a static map from viewer to registry. A
 * viewer's registry is set with register(viewer, registry) and dispatchers are placed by index.
 * get and getIndex translate between indexes and dispatchers.
 */
package com.calveria.commons.treeviewer.dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.jface.viewers.Viewer;

/**
 * The dispatchers offered in a viewer, by index; one registry per viewer.
 */
public class DynamicDispatcherRegistry {

	/**
	 * Weak keys let a viewer's registry be collected once nothing else holds the viewer. The map
	 * is synchronized so any thread may use it.
	 */
	private static final Map<Viewer, DynamicDispatcherRegistry> REGISTRIES = Collections.synchronizedMap(new WeakHashMap<Viewer, DynamicDispatcherRegistry>());

	private final List<IDynamicDispatcher> dispatchers = new ArrayList<IDynamicDispatcher>();

	public static void register(Viewer viewer, DynamicDispatcherRegistry registry) {
		REGISTRIES.put(viewer, registry);
	}

	public static void unregister(Viewer viewer) {
		REGISTRIES.remove(viewer);
	}

	/**
	 * @return the registry of the viewer, or <code>null</code>.
	 */
	public static DynamicDispatcherRegistry getDynamicDispatcherRegistry(Viewer viewer) {
		return viewer == null ? null : REGISTRIES.get(viewer);
	}

	/**
	 * Puts the dispatcher at the given index.
	 */
	public synchronized void register(int index, IDynamicDispatcher dispatcher) {
		// Pads with nulls up to the index, so registering at 3 in an empty list gives [null, null,
		// null, d]. A negative index skips the padding, and set then throws.
		while (dispatchers.size() <= index) {
			dispatchers.add(null);
		}
		dispatchers.set(index, dispatcher);
	}

	/**
	 * @return the dispatcher at the index, or <code>null</code> past the last one.
	 */
	public synchronized IDynamicDispatcher get(int index) {
		// Negative indexes and the holes left by padding both give null.
		return index >= 0 && index < dispatchers.size() ? dispatchers.get(index) : null;
	}

	/**
	 * @return the index of the dispatcher, or -1.
	 */
	public synchronized int getIndex(IDynamicDispatcher dispatcher) {
		// The comparison uses equals, and the first matching index wins.
		return dispatchers.indexOf(dispatcher);
	}
}
