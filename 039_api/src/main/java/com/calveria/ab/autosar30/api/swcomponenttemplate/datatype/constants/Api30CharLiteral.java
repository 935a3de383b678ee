/*
 * Reads the value of a CharLiteral model object as a String and provides the type checks and the
 * EClass lookup for it. Everything else is inherited through Api30PrimitiveSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiCharLiteral;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for CharLiteral, whose value is exposed as a String.
 */
public class Api30CharLiteral extends Api30PrimitiveSpecification implements IApiCharLiteral{


	
	/**
	 * The cast is the only type check, so any other literal type throws ClassCastException.
	 */
	public String getValue(EObject charLiteral) {
		CharLiteral clObj = (CharLiteral) charLiteral;
		// The String is returned as the model holds it, with no conversion to a char and no length
		// check.
		return clObj.getValue();
	}

	
	public boolean isInstanceOfCharLiteral(EObject charLiteral) {
		// Null gives false.
		return CharLiteral.class.isInstance(charLiteral);
	}

	
	public void assertInstanceOfCharLiteral(EObject charLiteral) {
		// getValue does not call this, so a caller that wants a checked read must run it first.
		AutosarApiUtil.assertExpectedInstanceOf(charLiteral, CharLiteral.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_CharLiteral() {
		return ConstantsPackage.eINSTANCE.getCharLiteral();
	}


}
