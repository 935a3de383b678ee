/*
 * Gives IApiParamConfContainerDef access to an autosar3x ParamConfContainerDef. Each method
 * asserts that the EObject is that type, casts it, and then either reads or sets the choice
 * container link and the multiple-configuration flag, or copies out its parameters, references and
 * sub-containers. Behaviour shared with other container definitions is inherited from
 * Api30ContainerDef.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api30ParamConfContainerDef extends Api30ContainerDef implements IApiParamConfContainerDef {

	// ParamConfContainerDef
	public void assertInstanceOfParamConfContainerDef(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
	}

	public EObject getChoiceContainerDef(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef) aParamConfContainerDef).getChoiceContainerDef();
	}

	/**
	 * Returns a boxed Boolean while the setter below takes a primitive boolean, so this API can
	 * never store null into the flag.
	 */
	public Boolean getMultipleConfigurationContainer(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef) aParamConfContainerDef).getMultipleConfigurationContainer();
	}

	public void setMultipleConfigurationContainer(EObject aParamConfContainerDef, boolean value) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		((ParamConfContainerDef) aParamConfContainerDef).setMultipleConfigurationContainer(value);
	}

	public EObject[] getParameters(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		// Each list getter copies into a new array: an empty list gives a zero-length array, and
		// writing into the array does not change the model.
		return ((ParamConfContainerDef) aParamConfContainerDef).getParameters().toArray(new EObject[0]);
	}

	public EObject[] getReferences(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef) aParamConfContainerDef).getReferences().toArray(new EObject[0]);
	}

	public EObject[] getSubContainers(EObject aParamConfContainerDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aParamConfContainerDef, ParamConfContainerDef.class);
		return ((ParamConfContainerDef) aParamConfContainerDef).getSubContainers().toArray(new EObject[0]);
	}

	/**
	 * Type test without assertion; null gives false.
	 */
	public boolean isInstanceOfParamConfContainerDef(Object aEObject) {
		return aEObject instanceof ParamConfContainerDef;
	}

}
