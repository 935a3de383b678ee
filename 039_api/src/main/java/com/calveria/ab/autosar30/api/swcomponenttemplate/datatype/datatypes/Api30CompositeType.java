/*
 * Adds the CompositeType test in two forms: a boolean check that takes any Object, and an
 * assertion delegated to AutosarApiUtil that takes an EObject. The class holds no state.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.CompositeType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCompositeType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * Base of Api30RecordType; on its own it only adds the CompositeType checks.
 */
public class Api30CompositeType extends Api30DataType implements IApiCompositeType {

	@Override
	public void assertInstanceOfCompositeType(EObject object) {
        // Any CompositeType subclass passes.
        AutosarApiUtil.assertExpectedInstanceOf(object, CompositeType.class);

	}

	@Override
	public boolean isInstanceOfCompositeType(Object object) {
		// Null gives false, and so does any Datatype that is not a CompositeType.
		return object instanceof CompositeType;
	}

}
