/*
 * Gives typed access to an AUTOSAR 2.1 ReferenceDef handled as an EObject: getDestination asserts
 * the type through AutosarApiUtil before casting and reading the destination, while
 * isInstanceOfReferenceParamDef only answers the question without asserting.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ReferenceDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * <pre>
 * 
 * AUTOSAR API CLASS (ECU Configuration Parameter Definitions)
 * ReferenceParamDef
 * 
 * </pre>
 * The 2.1 model class is ReferenceDef. Api21SymbolicNameReferenceParamDef extends this class.
 * @see IApiReferenceParamDef
 */
public class Api21ReferenceParamDef extends Api21ConfigReference implements IApiReferenceParamDef {

	@Override
	public void assertInstanceOfReferenceParamDef(EObject anEObj) {
		AutosarApiUtil.assertExpectedInstanceOf(anEObj, ReferenceDef.class);
	}

	@Override
	public EObject getDestination(EObject referenceParamDef) {
		assertInstanceOfReferenceParamDef(referenceParamDef);
		return ((ReferenceDef) referenceParamDef).getDestination();
	}

	@Override
	public boolean isInstanceOfReferenceParamDef(Object anObject) {
		// instanceof yields false for null, so a null argument returns false instead of failing.
		return (anObject instanceof ReferenceDef);
	}

}
