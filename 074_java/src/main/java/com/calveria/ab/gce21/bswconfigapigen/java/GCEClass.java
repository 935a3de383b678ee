/*
 * Resolves a model Container to the GCEClass wrapper that holds it, matching each wrapper's
 * getContainer() by identity and descending through getContainers(); both accessors return null in
 * this class.
 */
package com.calveria.ab.gce21.bswconfigapigen.java;

import autosar21.ecucdescription.Container;

import java.util.ArrayList;
import java.util.List;

public class GCEClass {
	
	public Container getContainer() {
		return null;
	}
	
	public List<? extends GCEClass> getContainers() {
		return null;
	}

	
	@SuppressWarnings("unchecked")
	public <E extends GCEClass> E findContainer(Container cont) {
		Container myContainer = getContainer();
		List<Container> backtrack = new ArrayList<Container>();
		Container t = cont;
		// Records the parent chain from cont up to, but not including, this wrapper's container;
		// for example cont→B→mine leaves [cont, B].
		while(t != null && t != myContainer) {
			backtrack.add(t);
			t = t.getContainer();
		}
		GCEClass c = this;
		// Descends from this wrapper, outermost recorded container first, and any step with no
		// matching child yields null.
		while (!backtrack.isEmpty() && c != null) {
			t = backtrack.remove(backtrack.size()-1);
			GCEClass found = null;
			for(GCEClass c2: c.getContainers()) {
				if(c2.getContainer() == t) {
					found = c2;
					break;
				}
			}
			c = found;
		}
		return (E)c;
	}
}
