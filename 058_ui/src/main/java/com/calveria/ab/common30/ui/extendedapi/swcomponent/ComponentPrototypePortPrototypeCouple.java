/*
 * Pairs a component prototype with a port so both can be passed and shown as one value; print
 * joins their short names, e.g. "ctrl - speedIn". Both fields are fixed at construction.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;

public class ComponentPrototypePortPrototypeCouple {
	
	private PortPrototype port = null;
	private ComponentPrototype componentProto = null;
	
	public ComponentPrototypePortPrototypeCouple(ComponentPrototype cp,
			PortPrototype port) {
		super();
		this.port = port;
		this.componentProto = cp;
	}

	public PortPrototype getPort() {
		return port;
	}
	
	public ComponentPrototype getComponentPrototype() {
		return componentProto;
	}
	
	/**
	 * Needs both parts non-null, since it calls getShortName on each.
	 */
	public String print(){
		return this.componentProto.getShortName() + " - " + this.port.getShortName();
	}

}
