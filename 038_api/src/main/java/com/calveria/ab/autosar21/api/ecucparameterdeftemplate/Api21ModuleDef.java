/*
 * Wraps a version-21 ModuleDef held as an EObject. It handles type checks, reading and adding
 * containers, reading the implementation config variant and the refined module, and reading and
 * writing lower and upper multiplicity. The container and module accessors assert ModuleDef
 * through AutosarApiUtil before casting. Multiplicity calls go to a single
 * Api21ParamConfMultiplicity that is created with each wrapper and reused for its whole life,
 * because the class already extends Api21ARElement. getTypeClass ties the wrapper to
 * ModuleDef.class.
 */
package com.calveria.ab.autosar21.api.ecucparameterdeftemplate;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.identifiable.Api21ARElement;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public class Api21ModuleDef
			extends			Api21ARElement
			implements		IApiModuleDef
{
	/**
	 * Attributs "PRIVATE" de la classe.
	 */
	private Api21ParamConfMultiplicity apiParamConfMultiplicity = new Api21ParamConfMultiplicity();
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#assertInstanceOfModuleDef(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfModuleDef(EObject _aEo) {
		AutosarApiUtil.assertExpectedInstanceOf(_aEo, ModuleDef.class);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#addContainer(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void addContainer(
			EObject _aModuleDef,
			EObject _aContainer
		)
	{
		// Both the module and the container are checked before the add. The container is checked
		// only as a ContainerDef, so any ContainerDef subtype is accepted.
		AutosarApiUtil.assertExpectedInstanceOf(_aModuleDef, ModuleDef.class);
		AutosarApiUtil.assertExpectedInstanceOf(_aContainer, ContainerDef.class);
		((ModuleDef)_aModuleDef).getContainers().add((ContainerDef)_aContainer);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getContainers(org.eclipse.emf.ecore.EObject)
	 */
	public EObject[] getContainers(EObject _aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(_aModuleDef, ModuleDef.class);
		// The array is built from the container list at call time, and a module with no containers
		// gives a zero-length array.
		return ((ModuleDef)_aModuleDef).getContainers().toArray(new EObject[]{});
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getImplementationConfigVariant(org.eclipse.emf.ecore.EObject)
	 */
	public String getImplementationConfigVariant(EObject _aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(_aModuleDef, ModuleDef.class);
		// The variant is returned as a plain String, as stored.
		return ((ModuleDef)_aModuleDef).getImplementationConfigVariant();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getRefinedModuleDef(org.eclipse.emf.ecore.EObject)
	 */
	public EObject getRefinedModuleDef(EObject _aModuleDef) {
		AutosarApiUtil.assertExpectedInstanceOf(_aModuleDef, ModuleDef.class);
		// The refined module is typed as EObject, so it can be passed straight back into these
		// same ModuleDef methods.
		return ((ModuleDef)_aModuleDef).getRefinedModuleDef();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#addSupportedConfigVariant(org.eclipse.emf.ecore.EObject, org.eclipse.emf.common.util.Enumerator)
	 */
	public void addSupportedConfigVariant(
			EObject _aModuleDef,
			Enumerator _aConfigurationVariant
		)
	{
		// Supported config variants are not handled here.
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getSupportedConfigVariant(org.eclipse.emf.ecore.EObject)
	 */
	public Enumerator[] getSupportedConfigVariant(EObject _aModuleDef) {
		return new Enumerator[]{};
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#removeSupportedConfigVariant(org.eclipse.emf.ecore.EObject, org.eclipse.emf.common.util.Enumerator)
	 */
	public void removeSupportedConfigVariant(
			EObject _aModuleDef,
			Enumerator _aConfigurationVariant
		)
	{
		// Supported config variants are not handled here.
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#isInstanceOfModuleDef(java.lang.Object)
	 */
	public boolean isInstanceOfModuleDef(Object _aEo) {
		// instanceof gives false for null.
		return (_aEo instanceof ModuleDef);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#assertInstanceOfParamConfMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	public void assertInstanceOfParamConfMultiplicity(EObject _aEo) {
		// All multiplicity methods share the one helper held in the field. The argument is checked
		// as a ParamConfMultiplicity, not as a ModuleDef.
		apiParamConfMultiplicity.assertInstanceOfParamConfMultiplicity(_aEo);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getLowerMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	public String getLowerMultiplicity(EObject _aParamConfMultiplicity) {
		// Multiplicities are Strings, so a value such as "1" is passed through without being
		// parsed.
		return apiParamConfMultiplicity.getLowerMultiplicity(_aParamConfMultiplicity);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getUpperMultiplicity(org.eclipse.emf.ecore.EObject)
	 */
	public String getUpperMultiplicity(EObject _aParamConfMultiplicity) {
		return apiParamConfMultiplicity.getUpperMultiplicity(_aParamConfMultiplicity);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#setLowerMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setLowerMultiplicity(
			EObject _aParamConfMultiplicity,
			String _aLowerMultiplicity
		)
	{
		// Lower and upper are set through separate calls, and nothing in this class compares them.
		// For example, a lower of "3" with an upper of "1" is forwarded as given.
		apiParamConfMultiplicity.setLowerMultiplicity(_aParamConfMultiplicity, _aLowerMultiplicity);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#setUpperMultiplicity(org.eclipse.emf.ecore.EObject, java.lang.String)
	 */
	public void setUpperMultiplicity(
			EObject _aParamConfMultiplicity,
			String _aUpperMultiplicity
		)
	{
		// Forwarded to the same shared helper as the lower bound.
		apiParamConfMultiplicity.setUpperMultiplicity(_aParamConfMultiplicity, _aUpperMultiplicity);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef#getTypeClass()
	 */
	public Class<ModuleDef> getTypeClass() {
        // The generic return type ties the result to ModuleDef at compile time, so callers get
        // Class<ModuleDef> without a cast.
        return ModuleDef.class;
    }
	

}
