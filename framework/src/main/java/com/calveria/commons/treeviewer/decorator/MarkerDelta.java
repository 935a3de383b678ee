/*
 * Collects marker deltas in arrival order. getMarkerDeltas returns the list itself rather than a
 * copy, so callers see later additions.
 */
package com.calveria.commons.treeviewer.decorator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarkerDelta;

/**
 * The problem marker changes of one or more resource change events, handed at once to the trees.
 */
public class MarkerDelta {

	private final List<IMarkerDelta> markerDeltas = new ArrayList<IMarkerDelta>();

	public void add(IMarkerDelta markerDelta) {
		markerDeltas.add(markerDelta);
	}

	public List<IMarkerDelta> getMarkerDeltas() {
		return markerDeltas;
	}

	public boolean isEmpty() {
		return markerDeltas.isEmpty();
	}
}
