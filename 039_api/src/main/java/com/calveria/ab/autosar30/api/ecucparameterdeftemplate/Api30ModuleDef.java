/*
 * Wraps an autosar3x ModuleDef behind IApiModuleDef: methods take an untyped EObject, cast it to
 * ModuleDef and read or edit its containers, refined module definition and supported configuration
 * variants. The multiplicity methods are not handled here. They are forwarded to a private
 * Api30ParamConfMultiplicity created in the constructor, which does its own type assertion. The
 * list getters return new arrays, so later changes to the model do not show up in an array already
 * handed out.
 */
package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.ConfigurationVariant;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class Api30ModuleDef extends Api30ARElement implements IApiModuleDef {

	/**
	 * Created once in the constructor, never reassigned, and reused for every multiplicity call on
	 * this instance.
	 */
	private Api30ParamConfMultiplicity apiParamConfMultiplicity;

	// ModuleDef
	public Api30ModuleDef() {
		apiParamConfMultiplicity = new Api30ParamConfMultiplicity();
	}

	public void assertInstanceOfModuleDef(EObject aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aModuleDef, ModuleDef.class);
	}

	public void addContainer(EObject aModuleDef, EObject aContainerDef) {
		// Both the module and the container are checked before either cast.
		AutosarApiUtil.assertExpectedInstanceOf(aModuleDef, ModuleDef.class);
		AutosarApiUtil.assertExpectedInstanceOf(aContainerDef, ContainerDef.class);
		((ModuleDef) aModuleDef).getContainers().add((ContainerDef) aContainerDef);
	}

	public EObject[] getContainers(EObject aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aModuleDef, ModuleDef.class);
		// Passing a zero-length array lets toArray allocate one of the right size; a module with
		// no containers yields an empty array, not null.
		return ((ModuleDef) aModuleDef).getContainers().toArray(new EObject[0]);
	}

	public String getImplementationConfigVariant(EObject aModuleDef) {
		return null;
	}

	public EObject getRefinedModuleDef(EObject aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aModuleDef, ModuleDef.class);
		return ((ModuleDef) aModuleDef).getRefinedModuleDef();
	}

	public void addSupportedConfigVariant(EObject aModuleDef, Enumerator aConfig) {
		((ModuleDef) aModuleDef).getSupportedConfigVariants().add((ConfigurationVariant) aConfig);
	}

	public void removeSupportedConfigVariant(EObject aModuleDef, Enumerator aConfig) {
		((ModuleDef) aModuleDef).getSupportedConfigVariants().remove(aConfig);
	}

	public Enumerator[] getSupportedConfigVariant(EObject aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(aModuleDef, ModuleDef.class);
		// Entries come back typed as Enumerator, the same type addSupportedConfigVariant and
		// removeSupportedConfigVariant accept.
		return ((ModuleDef) aModuleDef).getSupportedConfigVariants().toArray(new Enumerator[0]);
	}

	public boolean isInstanceOfModuleDef(Object aEObject) {
		return aEObject instanceof ModuleDef;
	}

	// ParamConfMultiplicity
	public void assertInstanceOfParamConfMultiplicity(EObject aParamConfMultiplicity) {
		// This method and the four after it forward unchanged to the delegate, which asserts
		// ParamConfMultiplicity rather than ModuleDef on the argument.
		apiParamConfMultiplicity.assertInstanceOfParamConfMultiplicity(aParamConfMultiplicity);
	}

	public String getLowerMultiplicity(EObject aParamConfMultiplicity) {
		return apiParamConfMultiplicity.getLowerMultiplicity(aParamConfMultiplicity);
	}

	public String getUpperMultiplicity(EObject aParamConfMultiplicity) {
		return apiParamConfMultiplicity.getUpperMultiplicity(aParamConfMultiplicity);
	}

	public void setLowerMultiplicity(EObject aParamConfMultiplicity, String value) {
		apiParamConfMultiplicity.setLowerMultiplicity(aParamConfMultiplicity, value);
	}

	public void setUpperMultiplicity(EObject aParamConfMultiplicity, String value) {
		apiParamConfMultiplicity.setUpperMultiplicity(aParamConfMultiplicity, value);
	}

	@Override
	public Class<ModuleDef> getTypeClass() {
		return ModuleDef.class;
	}
}
