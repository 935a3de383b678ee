/*
 * Holds a data element, the port it is reached through and the super connection it belongs to, as
 * a value usable as a map key or set member. Equals compares all three parts, and hashCode
 * combines the same three.
 */
package com.calveria.ab.rtegen30.util;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;

import java.util.Objects;

/**
 * 
 * This class couples a DataElementPrototype with a PortPrototype
 * and the AbstractRteSuperConnection it belongs to.
 * 
 *
 */
public class DataElementPrototypeInSuperConnectionContext {
	
	private DataElementPrototype dep;
	private PortPrototype portPrototype;
	private AbstractRteSuperConnection sc;
	
	public DataElementPrototype getDataElementPrototype() {
		return dep;
	}
	
	public PortPrototype getPortPrototype() {
		return portPrototype;
	}
	
	public AbstractRteSuperConnection getSuperConnection() {
		return sc;
	}
	
	public void setDataElementPrototype(DataElementPrototype dep) {
		this.dep = dep;
	}
	
	public void setPortPrototype(PortPrototype pp) {
		this.portPrototype = pp;
	}
	
	public void setSuperConnection(AbstractRteSuperConnection superConnection) {
		this.sc = superConnection;
	}
	
	public DataElementPrototypeInSuperConnectionContext(
			DataElementPrototype dep,
			PortPrototype pp,
			AbstractRteSuperConnection superConnection) {
		this.dep = dep;
		this.portPrototype = pp;
		this.sc = superConnection;
	}
	
	@Override
	public boolean equals(Object obj) {
		// isInstance also accepts subclasses and gives false for null; the super connection is
		// compared with its own equals, which AbstractRteSuperConnection does not override, so
		// that part matches by identity.
		if(DataElementPrototypeInSuperConnectionContext.class.isInstance(obj)) {
			DataElementPrototypeInSuperConnectionContext depi = (DataElementPrototypeInSuperConnectionContext) obj;
			if(depi.getSuperConnection().equals(sc) && depi.getPortPrototype().equals(portPrototype) && depi.getDataElementPrototype().equals(dep)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(dep, portPrototype, sc);
	}
}
