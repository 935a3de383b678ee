/*
 * Extends the CompuContent wrapper with access to the list of scale entries in a CompuScales
 * object, returned as an array.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuScales;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScales;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuScales extends Api21CompuContent implements IApiCompuScales {

	/**
	 * After the check and the cast, toArray with a zero-length template copies the model list into
	 * an array of the list's size. An empty list gives an empty array, never null.
	 */
	public EObject[] getCompuScales(EObject compuScales) {
		assertInstanceOfCompuScales(compuScales);
		CompuScales compObj = (CompuScales) compuScales;
		return compObj.getCompuScales().toArray(new EObject[0]);
	}


	public boolean isInstanceOfCompuScales(EObject compuScales) {
		return CompuScales.class.isInstance(compuScales);
	}


	public void assertInstanceOfCompuScales(EObject compuScales) {
		AutosarApiUtil.assertExpectedInstanceOf(compuScales, CompuScales.class);
	}

}
