/*
 * Groups port prototypes by the port interface they use, keeping provided ports and required ports
 * in two separate maps from interface to a list of ports. Callers fill the maps through the add
 * methods, which create a list for an interface on first use and append to it afterwards. They can
 * then query each interface for its ports, their count, or whether it occurs at all. Getters and
 * setters hand the maps over directly, so the instance and its callers share the same map objects.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * A simple generic helper class
 * to get all required and provided ports (with related interfaces).
 * 
 *
 */
public class AbstractRtePortDataStructure {

	/**
	 * Map to store associations like
	 * < PortInterface, List<PPortPrototype> >
	 */
	private HashMap< PortInterface, List<PPortPrototype> > providedInterfaces;
	
	/**
	 * Map to store associations like
	 * < PortInterface, List<RPortPrototype> >
	 */
	private HashMap< PortInterface, List<RPortPrototype> > requiredInterfaces;
	
	/**
	 * Both maps start empty, so every query works before anything is added and reports 0 or an
	 * empty list.
	 */
	public AbstractRtePortDataStructure() {
		providedInterfaces = new HashMap< PortInterface, List<PPortPrototype> >();
		requiredInterfaces = new HashMap< PortInterface, List<RPortPrototype> >();
	}
	
	//==================================================
	
	/**
	 * @return providedInterfaces
	 */
	public HashMap< PortInterface, List<PPortPrototype> > getProvidedInterfaces() {
		return providedInterfaces;
	}
	
	/**
	 * @return requiredInterfaces
	 */
	public HashMap< PortInterface, List<RPortPrototype> > getRequiredInterfaces() {
		return requiredInterfaces;
	}
	
	//==================================================
	
	/**
	 * 
	 * @param map hashmap to set
	 */
	public void setProvidedInterfaces(HashMap< PortInterface, List<PPortPrototype> > map) {
		// Replaces the whole map, so later add calls write into the passed map; it must not be
		// null, since every other method dereferences it.
		providedInterfaces = map;
	}
	
	/**
	 * 
	 * @param map hashmap to set
	 */
	public void setRequiredInterfaces(HashMap< PortInterface, List<RPortPrototype> > map) {
		requiredInterfaces = map;
	}
	
	// ==================================================
	
	/**
	 * add port PPortPrototype associated with an interface PortInterface
	 * 
	 * @param portInterface
	 * @param pPortPrototype
	 */
	public void addProvidedInterface(PortInterface portInterface , PPortPrototype pPortPrototype) {
		List<PPortPrototype> list;
		if(providedInterfaces.containsKey(portInterface)) {
			list = providedInterfaces.get(portInterface);
		} else {
			list = new ArrayList<PPortPrototype>();
		}
		list.add(pPortPrototype);
		providedInterfaces.put(portInterface, list);
	}
	
	/**
	 * add port RPortPrototype associated with an interface PortInterface
	 * 
	 * @param portInterface
	 * @param rPortPrototype
	 */
	public void addRequiredInterface(PortInterface portInterface, RPortPrototype rPortPrototype) {
		List<RPortPrototype> list;
		if(requiredInterfaces.containsKey(portInterface)) {
			list = requiredInterfaces.get(portInterface);
		} else {
			list = new ArrayList<RPortPrototype>();
		}
		list.add(rPortPrototype);
		requiredInterfaces.put(portInterface, list);
	}
	
	/**
	 * Returns the list size for the interface, or 0 when the interface was never added, boxed into
	 * an Integer.
	 */
	public Integer getProvidedInterfaceCount(PortInterface portInterface) {
		Integer ret = 0;
		if(providedInterfaces.containsKey(portInterface)) {
			ret = providedInterfaces.get(portInterface).size();
		}
		return ret;
	}
	
	public Integer getRequiredInterfaceCount(PortInterface portInterface) {
		Integer ret = 0;
		if(requiredInterfaces.containsKey(portInterface)) {
			ret = requiredInterfaces.get(portInterface).size();
		}
		return ret;
	}
	
	//===================================================
	
	public boolean providedInterfacesContainsInterface(PortInterface portInterface) {
		return providedInterfaces.containsKey(portInterface);
	}
	
	public boolean requiredInterfacesContainsInterface(PortInterface portInterface) {
		return requiredInterfaces.containsKey(portInterface);
	}
	
	//===================================================
	
	public List<RPortPrototype> getRequiredPorts(PortInterface portInterface) {
		// When the interface is present, the stored list itself is returned, so changing it alters
		// the map; otherwise a fresh empty list is returned that is not stored.
		List<RPortPrototype> list = new ArrayList<RPortPrototype>();
		if(requiredInterfaces.containsKey(portInterface)) {
			list = requiredInterfaces.get(portInterface);
		}
		return list;
	}
	
	public List<PPortPrototype> getProvidedPorts(PortInterface portInterface) {
		List<PPortPrototype> list = new ArrayList<PPortPrototype>();
		if(providedInterfaces.containsKey(portInterface)) {
			list = providedInterfaces.get(portInterface);
		}
		return list;
	}
}
