/*
 * Adds access to the vt child of a CompuConstTextContent on top of the inherited CompuConstContent
 * methods, and applies the same check, cast and read sequence to raw EObjects.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuConstTextContent;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuConstTextContent;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuConstTextContent extends Api21CompuConstContent implements IApiCompuConstTextContent {

	/**
	 * The parameter is named for the base type, but the check is made against
	 * CompuConstTextContent, so the argument must be that subtype before the cast.
	 */
	public EObject getVt(EObject compuConstContent) {
		assertInstanceOfCompuConstTextContent(compuConstContent);
		CompuConstTextContent compObj = (CompuConstTextContent) compuConstContent;
		return compObj.getVt();
	}


	/**
	 * Uses Class.isInstance, which acts like instanceof here: it gives false for null and for
	 * objects of other types.
	 */
	public boolean isInstanceOfCompuConstTextContent(EObject compuConstTextContent) {
		return CompuConstTextContent.class.isInstance(compuConstTextContent);
	}


	public void assertInstanceOfCompuConstTextContent(EObject compuConstTextContent) {
		AutosarApiUtil.assertExpectedInstanceOf(compuConstTextContent, CompuConstTextContent.class);
	}

}
