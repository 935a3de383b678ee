/*
 * Exposes the autosar21 CompuConstContent model type through IApiCompuConstContent, and is the
 * base class of the text-content wrapper in this package. Its getter checks the argument, casts it
 * and returns the CompuConst that the content holds.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuConstContent;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuConstContent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuConstContent extends Api21ARObject implements IApiCompuConstContent {

	/**
	 * Uses the same check-then-cast order as the other wrappers, and the returned EObject comes
	 * straight from the model getter.
	 */
	public EObject getCompuConst(EObject compuConstContent) {
		assertInstanceOfCompuConstContent(compuConstContent);
		CompuConstContent compObj = (CompuConstContent) compuConstContent;
		return compObj.getCompuConst();
	}


	public void assertInstanceOfCompuConstContent(EObject compuConstContent) {
		AutosarApiUtil.assertExpectedInstanceOf(compuConstContent, CompuConstContent.class);
	}


	/**
	 * Null, or any object that is not a CompuConstContent, gives false.
	 */
	public boolean isInstanceOfCompuConstContent(Object compuConstContent) {
		return compuConstContent instanceof CompuConstContent;
	}

}
