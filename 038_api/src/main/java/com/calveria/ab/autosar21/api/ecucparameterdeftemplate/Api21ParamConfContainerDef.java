/*
 * Wraps a version-21 ParamConfContainerDef held as an EObject. It reads the choice container link,
 * the multiple-configuration flag, the parameters, the references and the sub-containers, and it
 * can set the flag. Every accessor asserts the type through AutosarApiUtil before casting. Every
 * list comes back as an array built at call time from the model's list. Container-level access is
 * inherited from Api21ContainerDef.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21ParamConfContainerDef
			extends			Api21ContainerDef
			implements		IApiParamConfContainerDef
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#assertInstanceOfParamConfContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfParamConfContainerDef(EObject _aEo) {
		// The expected class is ParamConfContainerDef, which is narrower than the ContainerDef
		// check used when a container is added to a module.
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, ParamConfContainerDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#getChoiceContainerDef(org.eclipse.emf.ecore.EObject)
	 */
	public EObject getChoiceContainerDef(EObject _aParamConfContainerDef) {
		// The link is returned as an EObject, so it can be handed to another wrapper for further
		// reads.
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef)_aParamConfContainerDef).getChoiceContainerDef();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#getMultipleConfigurationContainer(org.eclipse.emf.ecore.EObject)
	 */
	public Boolean getMultipleConfigurationContainer(EObject _aParamConfContainerDef ) {
		// The getter returns a boxed Boolean, but the setter takes a primitive boolean. Through
		// this class the flag can only be set to true or false, never to null.
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef)_aParamConfContainerDef).getMultipleConfigurationContainer();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#setMultipleConfigurationContainer(org.eclipse.emf.ecore.EObject, boolean)
	 */
	public void setMultipleConfigurationContainer(
			EObject _aParamConfContainerDef,
			boolean _aMultipleConfigurationContainer
		)
	{
		// The assertion runs before the cast, and the value is written as given.
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		((ParamConfContainerDef)_aParamConfContainerDef).setMultipleConfigurationContainer(_aMultipleConfigurationContainer);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#getParameters(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getParameters(EObject _aParamConfContainerDef) {
		// Parameters, references and sub-containers are three separate lists, and each getter
		// returns only its own. An empty list gives a zero-length array, and the entries keep the
		// model's order.
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef)_aParamConfContainerDef).getParameters().toArray(new EObject[]{});
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#getReferences(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getReferences(EObject _aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		// References are read separately from parameters, so a caller who needs both must make two
		// calls.
		return ((ParamConfContainerDef)_aParamConfContainerDef).getReferences().toArray(new EObject[]{});
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#getSubContainers(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getSubContainers(EObject _aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(_aParamConfContainerDef, ParamConfContainerDef.class);
		// Only the direct sub-containers are returned, and any deeper levels need repeated calls
		// on each result.
		return ((ParamConfContainerDef)_aParamConfContainerDef).getSubContainers().toArray(new EObject[]{});
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef#isInstanceOfParamConfContainerDef(java.lang.Object)
	 */
	public boolean isInstanceOfParamConfContainerDef(Object _aEo) {
		// Returns false for null and for any other container type.
		return (_aEo instanceof ParamConfContainerDef);
	}

}
