package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;

/**
 * 
 * This class is used as couple <portPrototype, ComponentPrototype>
 * composed of a portPrototype and an adherent ComponentPrototype (context).
 * 
 *
 */
public class AbstractPortPrototypeContext {
	
	protected PortPrototype portPrototype;
	protected ComponentPrototype componentPrototype;
	
	//=============================================
	
	public AbstractPortPrototypeContext(PortPrototype port, ComponentPrototype context) {
		this.portPrototype = port;
		this.componentPrototype = context;
	}
	
	//============================================
	
	public PortPrototype getPortPrototype() {
		return portPrototype;
	}
	
	public ComponentPrototype getPortContext() {
		return componentPrototype;
	}
	
	//=============================================
	
	public void setPortContext(ComponentPrototype context) {
		this.componentPrototype = context;
	}

	/**
	 * 
	 *@param obj another AbstractPortPrototypeContext to check
	 * @return true if both AbstractPortPrototypeContext matches
	 */
	@Override
	public boolean equals(Object obj) {
		// Any subclass instance is accepted, so subclasses with equal fields compare equal to each
		// other.
		if(obj instanceof AbstractPortPrototypeContext) {
			AbstractPortPrototypeContext port = (AbstractPortPrototypeContext) obj;
			// Delegates to matches, so a null port or context on either side makes the result
			// false.
			return matches(port.getPortPrototype(), port.getPortContext());
		}
		return false;
	}
	
	/**
	 * 
	 *@param port
	 *@param context
	 * @return true if port and context matches with portPrototype and componentPrototype.
	 * false if port or context is null
	 */
	public boolean matches(PortPrototype port, ComponentPrototype context) {
		if(port != null && context != null && port.equals(this.portPrototype) && context.equals(this.componentPrototype)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Fields that are null are skipped. With port hash 5 and context hash 7 the result is 31 *
		// 5 + 7 = 162; with only context hash 7 it is 7.
		int hash = 0;
		if(portPrototype != null) {
			hash = 31 * hash + portPrototype.hashCode();
		}
		if(componentPrototype != null) {
			hash = 31 * hash + componentPrototype.hashCode();
		}
		return hash;
	}
}
