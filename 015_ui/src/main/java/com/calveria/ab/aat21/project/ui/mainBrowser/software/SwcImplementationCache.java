/*
 * Finds the Implementations whose behavior is a given InternalBehavior, either by a fresh search
 * or from a map of behavior to implementations. That map is reused until it is older than the
 * delay or lacks the behavior asked for. The map and its build time are shared across calls, so
 * one instance keeps its cache between lookups.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SwcImplementationCache {
	/**
	 * Time in milliseconds of the last rebuild; 0 before the first.
	 */
	protected long t0 = 0;
	/**
	 * Keys are held weakly, so behaviors dropped elsewhere can leave the map.
	 */
	protected Map<InternalBehavior, java.util.List<Implementation>> cachedElements = null;

	public java.util.List<Implementation> getImplementations(InternalBehavior internalBehavior,
			long delay) {
		java.util.List<Implementation> result = new ArrayList<Implementation>();

		// a non-positive delay bypasses the cache and searches directly
		if (delay <= 0) {
			final java.util.List<Implementation> implementations = ARPackageUtil
					.getAllElements(internalBehavior, Implementation.class);
			for (Implementation implementation : implementations) {
				if ((implementation.getBehavior() != null)
						&& (implementation.getBehavior().equals(internalBehavior))) {
					result.add(implementation);
				}
			}
		} else {
			final long t1 = System.currentTimeMillis();
			// rebuild the behavior-to-implementations map once it is older than the delay
			if ((cachedElements == null) || ((t1 - t0) > delay)
					|| !cachedElements.containsKey(internalBehavior)) {
				cachedElements = new WeakHashMap<InternalBehavior, java.util.List<Implementation>>();
				final java.util.List<Implementation> implementations = ARPackageUtil
						.getAllElements(internalBehavior, Implementation.class);
				for (Implementation implementation : implementations) {
					// Implementations with no behavior are grouped under a null key, which
					// WeakHashMap accepts.
					java.util.List<Implementation> list = cachedElements.get(implementation
							.getBehavior());
					if (list == null) {
						list = new ArrayList<Implementation>();
						cachedElements.put(implementation.getBehavior(), list);
					}
					list.add(implementation);
				}
				// With a delay of 1000 and a rebuild at 5000, a call at 5800 reuses the map and
				// one at 6200 rebuilds it.
				t0 = t1;
			}
			// Within the delay, lookups reuse the map; a behavior missing from it triggers a rebuild
			// from its own model.
			result = cachedElements.get(internalBehavior);
		}
		// On the cached path the returned list is the one stored in the map; with no match an
		// immutable empty list comes back.
		return (result != null) ? result : Collections.EMPTY_LIST;
	}
}
