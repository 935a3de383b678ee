/*
 * Adds calprm component type checks to the component type API: an assertion, an instanceof test,
 * and a getTypeClass override that reports the calprm model class.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.components;

import autosar21.swcomponent.components.CalprmComponentType;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiCalprmComponentType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

/**
 * The api21 implementation of {@link IApiCalprmComponentType}.
 */
public class Api21CalprmComponentType extends Api21ComponentType implements IApiCalprmComponentType {

	@Override
	public void assertInstanceOfCalprmComponentType(EObject element) {
		AutosarApiUtil.assertExpectedInstanceOf(element, CalprmComponentType.class);
	}

	@Override
	public boolean isInstanceOfCalprmComponentType(Object element) {
		return element instanceof CalprmComponentType;
	}

	@Override
	public Class getTypeClass() {
		// Replaces the inherited ComponentType result, so code that asks this object for its
		// handled model class gets CalprmComponentType.
		return CalprmComponentType.class;
	}

}
