/*
 * Exposes the autosar21 CompuScaleContents model type through IApiCompuScaleContents, and the
 * constant-contents wrapper extends it. Its getter checks the argument type, casts it and returns
 * the CompuScale reference that the model holds.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuScaleContents;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScaleContents;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuScaleContents extends Api21ARObject implements IApiCompuScaleContents {

	public void assertInstanceOfCompuScaleContents(EObject compuScaleContents) {
		AutosarApiUtil.assertExpectedInstanceOf(compuScaleContents, CompuScaleContents.class);
	}


	/**
	 * The type check has to stay ahead of the cast. Subclasses inherit this getter as written.
	 */
	public EObject getCompuScale(EObject compuScaleContents) {
		assertInstanceOfCompuScaleContents(compuScaleContents);
		CompuScaleContents compObj = (CompuScaleContents) compuScaleContents;
		return compObj.getCompuScale();
	}


	/**
	 * Null and unrelated objects both give false.
	 */
	public boolean isInstanceOfCompuScaleContents(Object compuScaleContents) {
		return compuScaleContents instanceof CompuScaleContents;
	}

}
