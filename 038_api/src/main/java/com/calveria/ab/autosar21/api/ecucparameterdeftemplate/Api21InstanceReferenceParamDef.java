/*
 * Reads and writes two strings on a version-21 InstanceReferenceDef held as an EObject:
 * destination context and destination type. It also provides a type test and an assertion. All
 * four accessors assert the type before casting, so AutosarApiUtil checks a wrong object before
 * any cast. Context and type are separate attributes, so setting one leaves the other untouched.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.InstanceReferenceDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21InstanceReferenceParamDef
			extends			Api21ConfigReference
			implements		IApiInstanceReferenceParamDef
{

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#assertInstanceOfInstanceReferenceParamDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfInstanceReferenceParamDef(EObject _aEo) {
		// The model class checked is InstanceReferenceDef, even though the method names say
		// InstanceReferenceParamDef.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, InstanceReferenceDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#getDestinationContext(org.eclipse.emf.ecore.EObject)
	 */
	public String getDestinationContext(EObject _aInstanceReferenceParamDef) {
		// The context is returned exactly as stored, as a plain String.
		assertInstanceOfInstanceReferenceParamDef(_aInstanceReferenceParamDef);
		return ((InstanceReferenceDef)_aInstanceReferenceParamDef).getDestinationContext();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#setDestinationContext(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setDestinationContext(
			EObject _aInstanceReferenceParamDef,
			String _aDestinationContext
		)
	{
		// The assertion runs before the cast, and the context string is written without any
		// validation.
		assertInstanceOfInstanceReferenceParamDef(_aInstanceReferenceParamDef);
		((InstanceReferenceDef)_aInstanceReferenceParamDef).setDestinationContext(_aDestinationContext);

	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#getDestinationType(org.eclipse.emf.ecore.EObject)
	 */
	public String getDestinationType(EObject _aInstanceReferenceParamDef) {
		// Uses the same assert-then-cast order as the context getter, but reads the separate type
		// attribute.
		assertInstanceOfInstanceReferenceParamDef(_aInstanceReferenceParamDef);
		return ((InstanceReferenceDef)_aInstanceReferenceParamDef).getDestinationType();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#setDestinationType(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setDestinationType(
			EObject _aInstanceReferenceParamDef,
			String _aDestinationType
		)
	{
		// The type is written as given and does not affect the stored context.
		assertInstanceOfInstanceReferenceParamDef(_aInstanceReferenceParamDef);
		((InstanceReferenceDef)_aInstanceReferenceParamDef).setDestinationType(_aDestinationType);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef#isInstanceOfInstanceReferenceParamDef(java.lang.Object)
	 */
	public boolean isInstanceOfInstanceReferenceParamDef(Object _aEo) {
		// A null argument gives false.
		return (_aEo instanceof InstanceReferenceDef);
	}

}
