/*
 * Groups port prototypes under the port interface they use, keeping provided and required ports in
 * two separate maps keyed by interface object. The add methods append a port to its interface's
 * list and create the list on first use. The count, contains and get-ports methods only read those
 * maps, and no method removes entries. The setters replace a whole map, after which every add and
 * query works on the new map.
 */
package com.calveria.ab.common.modelinterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Data structure storing the provided and required port prototypes of RTE ports, grouped by port interface.
 */
public class AbstractRtePortDataStructure {

	/**
	 * Maps each port interface to the provided port prototypes added under it, in insertion order;
	 * adding the same port twice keeps both entries.
	 */
	private HashMap<EObject, List<EObject>> providedInterfaces = new HashMap<EObject, List<EObject>>();
	private HashMap<EObject, List<EObject>> requiredInterfaces = new HashMap<EObject, List<EObject>>();

	/**
	 * Returns the live map, not a copy, so changes a caller makes show up in later counts and
	 * lookups.
	 */
	public HashMap<EObject, List<EObject>> getProvidedInterfaces() {
		return providedInterfaces;
	}

	public HashMap<EObject, List<EObject>> getRequiredInterfaces() {
		return requiredInterfaces;
	}

	/**
	 * Replaces the map outright: the caller's map becomes the stored one and later adds write into
	 * it.
	 */
	public void setProvidedInterfaces(HashMap<EObject, List<EObject>> map) {
		providedInterfaces = map;
	}

	public void setRequiredInterfaces(HashMap<EObject, List<EObject>> map) {
		requiredInterfaces = map;
	}

	public void addProvidedInterface(EObject portInterface, EObject pPortPrototype) {
		List<EObject> list;
		if (providedInterfaces.containsKey(portInterface)) {
			list = providedInterfaces.get(portInterface);
		} else {
			list = new ArrayList<EObject>();
		}
		list.add(pPortPrototype);
		providedInterfaces.put(portInterface, list);
	}

	public void addRequiredInterface(EObject portInterface, EObject rPortPrototype) {
		List<EObject> list;
		if (requiredInterfaces.containsKey(portInterface)) {
			list = requiredInterfaces.get(portInterface);
		} else {
			list = new ArrayList<EObject>();
		}
		list.add(rPortPrototype);
		requiredInterfaces.put(portInterface, list);
	}

	/**
	 * Returns 0 for an interface that was never added, rather than null.
	 */
	public Integer getProvidedInterfaceCount(EObject portInterface) {
		Integer ret = 0;
		if (providedInterfaces.containsKey(portInterface)) {
			ret = providedInterfaces.get(portInterface).size();
		}
		return ret;
	}

	public Integer getRequiredInterfaceCount(EObject portInterface) {
		Integer ret = 0;
		if (requiredInterfaces.containsKey(portInterface)) {
			ret = requiredInterfaces.get(portInterface).size();
		}
		return ret;
	}

	public boolean providedInterfacesContainsInterface(EObject portInterface) {
		return providedInterfaces.containsKey(portInterface);
	}

	public boolean requiredInterfacesContainsInterface(EObject portInterface) {
		return requiredInterfaces.containsKey(portInterface);
	}

	/**
	 * For a known interface this returns the stored list itself, so edits to it change this
	 * structure; otherwise it returns a new empty list that is never stored.
	 */
	public List<EObject> getRequiredPorts(EObject portInterface) {
		List<EObject> list = new ArrayList<EObject>();
		if (requiredInterfaces.containsKey(portInterface)) {
			list = requiredInterfaces.get(portInterface);
		}
		return list;
	}

	public List<EObject> getProvidedPorts(EObject portInterface) {
		List<EObject> list = new ArrayList<EObject>();
		if (providedInterfaces.containsKey(portInterface)) {
			list = providedInterfaces.get(portInterface);
		}
		return list;
	}

}
