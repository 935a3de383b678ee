/*
 * Pairs a runnable-mapping configuration container with the component prototype it applies to; the
 * constructor sets both, and plain setters and getters replace or read them without checks.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.ecucdescription.Container;
import autosar3x.swcomponent.composition.ComponentPrototype;

public class AbstractRunnableMappingContext {
	
	private Container runnableMappingContainer;
	private ComponentPrototype compProto;

	public void setRunnableMapping(Container cont) {
		runnableMappingContainer = cont;
	}
	
	public Container getRunnableMapping() {
		return runnableMappingContainer;
	}
	
	public void setComponentPrototype(ComponentPrototype cp) {
		this.compProto = cp;
	}
	
	public ComponentPrototype getComponentPrototype() {
		return compProto;
	}
	
	public AbstractRunnableMappingContext(Container runMap, ComponentPrototype cp) {
		this.runnableMappingContainer = runMap;
		this.compProto = cp;
	}
}
