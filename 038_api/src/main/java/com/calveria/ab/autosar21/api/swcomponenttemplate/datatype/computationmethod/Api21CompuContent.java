/*
 * Exposes the autosar21 CompuContent model type through IApiCompuContent, and Api21CompuScales
 * extends it. Its getter checks the argument type, casts it and returns the Compu the content
 * contains.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuContent;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuContent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuContent extends Api21ARObject implements IApiCompuContent {


	public void assertInstanceOfCompuContent(EObject compuContent) {
		AutosarApiUtil.assertExpectedInstanceOf(compuContent, CompuContent.class);
	}


	/**
	 * assertInstanceOfCompuContent must run before the cast. Api21CompuScales inherits this getter
	 * unchanged.
	 */
	public EObject getCompu(EObject compuContent) {
		assertInstanceOfCompuContent(compuContent);
		CompuContent compObj = (CompuContent) compuContent;
		return compObj.getCompu();
	}


	/**
	 * Null gives false, as it does with any instanceof test.
	 */
	public boolean isInstanceOfCompuContent(Object compuContent) {
		return compuContent instanceof CompuContent;
	}

}
