/*
 * Reads the value of an OpaqueLiteral model object as a String and provides the type checks and
 * the EClass lookup for it. The other accessors are inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiOpaqueLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for OpaqueLiteral, whose value is exposed as a String.
 */
public class Api30OpaqueLiteral extends Api30PrimitiveSpecification implements IApiOpaqueLiteral {

	
	/**
	 * The cast is the only type check, so any other type throws ClassCastException.
	 */
	public String getValue(EObject opaqueLiteral) {
		OpaqueLiteral olObj = (OpaqueLiteral) opaqueLiteral;
		// The String is returned exactly as the model holds it, with no parsing or decoding.
		return olObj.getValue();
	}

	
	public boolean isInstanceOfOpaqueLiteral(EObject opaqueLiteral) {
		// Null gives false.
		return OpaqueLiteral.class.isInstance(opaqueLiteral);
	}

	
	public void assertInstanceOfOpaqueLiteral(EObject opaqueLiteral) {
		// getValue does not call this, so a caller that wants a checked read must run it first.
		AutosarApiUtil.assertExpectedInstanceOf(opaqueLiteral, OpaqueLiteral.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_OpaqueLiteral() {
		return ConstantsPackage.eINSTANCE.getOpaqueLiteral();
	}

}
