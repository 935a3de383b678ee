package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This class contains the list of AbstractPortPrototypeContext 
 * for rPortContexts and pPortContexts sub-list and their associated interface.
 * 
 * It could represent a connection.
 * 
 *
 */
public class AbstractRteSuperConnection {
	
	private List<AbstractPortPrototypeContext> rPortContexts;
	private List<AbstractPortPrototypeContext> pPortContexts;
	private PortInterface portInterface;
	private Integer interfInstNumber;
	
	/**
	 * Created lazily on the first set call, so a null list means no API is recorded yet.
	 */
	private List<DataElementPrototype> provideApiDefined;
	private List<DataElementPrototype> requireApiDefined;
	
	/**
	 * @return true if Provide API has been defined
	 */
	public boolean containProvideApiDefined(DataElementPrototype dep) {
		// False until setProvideApiDefined has been called at least once.
		boolean ret = false;
		if(provideApiDefined != null) {
			ret = provideApiDefined.contains(dep);
		}
		return ret;
	}
	
	/**
	 * @return true if Require API has been defined
	 */
	public boolean containRequireApiDefined(DataElementPrototype dep) {
		boolean ret = false;
		if(requireApiDefined != null) {
			ret = requireApiDefined.contains(dep);
		}
		return ret;
	}
	
	/**
	 * 
	 * @return the List of RPortPrototypeContexts 
	 */
	public List<AbstractPortPrototypeContext> getRPortContexts() {
		return this.rPortContexts;
	}
	
	/**
	 * 
	 * @return the List of PPortPrototypeContexts
	 */
	public List<AbstractPortPrototypeContext> getPPortContexts() {
		return this.pPortContexts;
	}
	
	/**
	 * 
	 * @return the PortInterface
	 */
	public PortInterface getPortInterface() {
		return this.portInterface;
	}
	
	/**
	 * 
	 * @return the interfaceInstanceNumber
	 */
	public Integer getInterfInstanceNumber() {
		// May be null when setInterfInstNumber was never called.
		return this.interfInstNumber;
	}
	
	/**
	 * 
	 * @param dep
	 */
	public void setProvideApiDefined(DataElementPrototype dep) {
		// Appends without a duplicate check; contain only needs the element present once.
		if(provideApiDefined == null) {
			provideApiDefined = new ArrayList<DataElementPrototype>();
		}
		provideApiDefined.add(dep);
	}
	
	/**
	 * 
	 * @param dep
	 */
	public void setRequireApiDefined(DataElementPrototype dep) {
		if(requireApiDefined == null) {
			requireApiDefined = new ArrayList<DataElementPrototype>();
		}
		requireApiDefined.add(dep);
	}
	
	/**
	 * 
	 * @param rpcs the List of RPortPrototypeContexts
	 */
	public void setRPortContexts(List<AbstractPortPrototypeContext> rpcs) {
		this.rPortContexts = rpcs;
	}
	
	/**
	 * 
	 * @param ppcs the List of PPortPrototypeContexts
	 */
	public void setPPortContexts(List<AbstractPortPrototypeContext> ppcs) {
		this.pPortContexts = ppcs;
	}
	
	/**
	 *  
	 * @param pi the PortInterface to set
	 */
	public void setPortInterface(PortInterface pi) {
		this.portInterface = pi;
	}
	
	/**
	 * 
	 * @param number the number of the interface instance
	 */
	public void setInterfInstNumber(Integer number) {
		this.interfInstNumber = number;
	}
	
	/**
	 * @param rppc AbstractPortPrototypeContext
	 * @return true if AbstractPortPrototypeContext rppc match with an element in rPortContexts list 
	 */
	public boolean containsRPortContext(AbstractPortPrototypeContext rppc) {
		boolean contains = false;
		// setRPortContexts must have been called first, or this throws NullPointerException.
		// Elements are compared with AbstractPortPrototypeContext.equals, so the port and
		// component prototype must match.
		Iterator<AbstractPortPrototypeContext> it = rPortContexts.iterator();
		while(it.hasNext() && !contains) {
			if(it.next().equals(rppc)) {
				contains = true;
			}
		}
		return contains;
	}
	
	/**
	 * @param pppc AbstractPortPrototypeContext
	 * @return true if AbstractPortPrototypeContext pppc match with an element in pPortContexts list 
	 */
	public boolean containsPPortContext(AbstractPortPrototypeContext pppc) {
		boolean contains = false;
		// setPPortContexts must have been called first. The search stops at the first match.
		Iterator<AbstractPortPrototypeContext> it = pPortContexts.iterator();
		while(it.hasNext() && !contains) {
			if(it.next().equals(pppc)) {
				contains = true;
			}
		}
		return contains;
	}
}
