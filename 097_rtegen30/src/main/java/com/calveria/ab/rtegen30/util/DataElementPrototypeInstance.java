/*
 * Identifies a data element as seen through one port of one component prototype. Equality covers
 * all three parts with a matching hash, so instances built separately for the same triple count as
 * one in sets and maps.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;

import java.util.Objects;

/**
 * 
 * This class couples a DataElementPrototype with a PortPrototype
 * and a ComponentPrototype (context).
 * 
 *
 */
public class DataElementPrototypeInstance {
	private DataElementPrototype dataElementPrototype;
	private PortPrototype portPrototype;
	private ComponentPrototype componentPrototype;
	
	public DataElementPrototype getDataElementPrototype() {
		return dataElementPrototype;
	}
	
	public PortPrototype getPortPrototype() {
		return portPrototype;
	}
	
	public ComponentPrototype getComponentPrototype() {
		return componentPrototype;
	}
	
	public void setDataElementPrototype(DataElementPrototype dep) {
		this.dataElementPrototype = dep;
	}
	
	public void setPortPrototype(PortPrototype pp) {
		this.portPrototype = pp;
	}
	
	public void setComponentPrototype(ComponentPrototype cp) {
		this.componentPrototype = cp;
	}
	
	public DataElementPrototypeInstance(DataElementPrototype dep,
												PortPrototype pp,
												ComponentPrototype cp) {
		this.dataElementPrototype = dep;
		this.portPrototype = pp;
		this.componentPrototype = cp;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality needs the other object's component prototype, port and data element to equal
		// this one's, checked in that order; null or another type gives false.
		if(DataElementPrototypeInstance.class.isInstance(obj)) {
			DataElementPrototypeInstance depi = (DataElementPrototypeInstance) obj;
			if(	depi.getComponentPrototype().equals(componentPrototype) &&
					depi.getPortPrototype().equals(portPrototype) &&
					depi.getDataElementPrototype().equals(dataElementPrototype)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal instances always share a
		// hash code.
		return Objects.hash(componentPrototype, portPrototype, dataElementPrototype);
	}
}
