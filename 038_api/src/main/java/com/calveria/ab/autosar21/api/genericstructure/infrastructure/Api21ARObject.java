/*
 * Gives the 2.1 API read access to the checksum and timestamp that every ARObject carries, with
 * owners passed as plain EObjects. Each getter runs the ARObject check first, then casts and reads
 * the attribute, so subclasses reuse these getters for any 2.1 model object.
 */
package com.calveria.ab.autosar21.api.genericstructure.infrastructure;

import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiARObject}, root of the 2.1 API classes.
 */
public class Api21ARObject implements IApiARObject {

	public void assertInstanceOfARObject(EObject o) {
		AutosarApiUtil.assertExpectedInstanceOf(o, ARObject.class);
	}

	public String getChecksum(EObject owner) {
		assertInstanceOfARObject(owner);
		return ((ARObject) owner).getChecksum();
	}

	public XMLGregorianCalendar getTimestamp(EObject owner) {
		assertInstanceOfARObject(owner);
		return ((ARObject) owner).getTimestamp();
	}
}
