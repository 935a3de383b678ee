/*
 * Bundles one data element prototype with the port prototype and component prototype it is reached
 * through, so the triple can be compared and hashed as a single value. Equality and hashing both
 * use all three references.
 */
package com.calveria.ab.common.modelinterface;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;

/**
 * An instance holding the component prototype, port prototype and data element prototype of one data element.
 */
public class DataElementPrototypeInstance {
	private EObject dataElementPrototype;
	private EObject portPrototype;
	private EObject componentPrototype;

	public EObject getDataElementPrototype() {
		return dataElementPrototype;
	}

	public EObject getPortPrototype() {
		return portPrototype;
	}

	public EObject getComponentPrototype() {
		return componentPrototype;
	}

	/**
	 * Every setter changes a field that hashCode uses, so an instance already held in a hash set
	 * or used as a map key should not be changed this way.
	 */
	public void setDataElementPrototype(EObject dep) {
		dataElementPrototype = dep;
	}

	public void setPortPrototype(EObject pp) {
		portPrototype = pp;
	}

	public void setComponentPrototype(EObject cp) {
		componentPrototype = cp;
	}

	public DataElementPrototypeInstance(EObject dep, EObject pp, EObject cp) {
		dataElementPrototype = dep;
		portPrototype = pp;
		componentPrototype = cp;
	}

	/**
	 * Compares the component, port and data element prototypes in that order with each prototype's
	 * own equals; anything that is not an instance of this class is unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (DataElementPrototypeInstance.class.isInstance(obj)) {
			DataElementPrototypeInstance depi = (DataElementPrototypeInstance)obj;
			if (!(depi.getComponentPrototype().equals(componentPrototype)))
				return false;
			if (!(depi.getPortPrototype().equals(portPrototype)))
				return false;
			if (!(depi.getDataElementPrototype().equals(dataElementPrototype)))
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Hashes the same three fields that equals compares, so equal instances give equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(componentPrototype, portPrototype, dataElementPrototype);
	}

}
