/*
 * Exposes the autosar21 CompuConst model type through IApiCompuConst: callers hand in a raw
 * EObject, and the getter routes it through assertInstanceOfCompuConst, casts it and returns its
 * content-type child.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuConst;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuConst;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuConst extends Api21ARObject implements IApiCompuConst {


	/**
	 * The type check comes before the cast, so a wrong argument reaches the shared utility before
	 * any cast is tried.
	 */
	public EObject getCompuConstContentType(EObject compuConst) {
		assertInstanceOfCompuConst(compuConst);
		CompuConst compObj = (CompuConst) compuConst;
		return compObj.getCompuConstContentType();
	}


	public void assertInstanceOfCompuConst(EObject compuConst) {
		AutosarApiUtil.assertExpectedInstanceOf(compuConst, CompuConst.class);
	}


	/**
	 * Accepts any Object, so it can serve as a guard before the getter is called; null yields
	 * false.
	 */
	public boolean isInstanceOfCompuConst(Object compuConst) {
		return compuConst instanceof CompuConst;
	}


}
