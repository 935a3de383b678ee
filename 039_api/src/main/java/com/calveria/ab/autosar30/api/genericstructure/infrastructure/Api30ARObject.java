/*
 * Root of the 3.x wrapper classes. Every other wrapper here extends it and inherits its checksum
 * and timestamp getters, and each getter asserts the ARObject type before casting.
 */
package com.calveria.ab.autosar30.api.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : ARObject EMF type, root of the 3.x API classes.
 */
public class Api30ARObject implements IApiARObject {

	public void assertInstanceOfARObject(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, ARObject.class);
	}

	public String getChecksum(EObject owner) {
		assertInstanceOfARObject(owner);
		return ((ARObject) owner).getChecksum();
	}

	public XMLGregorianCalendar getTimestamp(EObject owner) {
		assertInstanceOfARObject(owner);
		// The timestamp is returned as an XMLGregorianCalendar with no conversion here, and it may
		// be whatever the model holds, including null.
		return ((ARObject) owner).getTimestamp();
	}
}
