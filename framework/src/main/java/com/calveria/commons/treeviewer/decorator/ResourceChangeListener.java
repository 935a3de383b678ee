/*
 * Singleton workspace listener. It gathers one event's problem marker deltas into a single
 * MarkerDelta and passes that same instance to every DelegatingItemProvider.
 */
package com.calveria.commons.treeviewer.decorator;

import com.calveria.commons.treeviewer.DelegatingItemProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

/**
 * Listens to the workspace and hands the problem marker changes to the open trees.
 */
public class ResourceChangeListener implements IResourceChangeListener {

	private static final ResourceChangeListener INSTANCE = new ResourceChangeListener();

	protected ResourceChangeListener() {
	}

	public static ResourceChangeListener getInstance() {
		return INSTANCE;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		// includeSubtypes true also picks up marker types that extend the problem type. An event
		// without such changes stops here, and no provider is called.
		IMarkerDelta[] deltas = event.findMarkerDeltas(IMarker.PROBLEM, true);
		if (deltas == null || deltas.length == 0) {
			return;
		}
		MarkerDelta cumulatedDelta = new MarkerDelta();
		for (IMarkerDelta delta : deltas) {
			cumulatedDelta.add(delta);
		}
		// Every provider receives the same object, so a provider altering its list would affect
		// the others.
		for (DelegatingItemProvider provider : DelegatingItemProvider.getInstances()) {
			provider.receiveMarkerDelta(cumulatedDelta);
		}
	}
}
