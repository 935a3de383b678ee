/*
 * Extends the CompuScaleContents wrapper with access to the CompuConst held by a
 * CompuScaleConstantContents, in the same check, cast and read order applied to raw EObjects.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuScaleConstantContents;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod.IApiCompuScaleConstantContents;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EObject;

public class Api21CompuScaleConstantContents extends Api21CompuScaleContents implements IApiCompuScaleConstantContents {

	/**
	 * The check is made against the subtype CompuScaleConstantContents, not the base type, before
	 * the cast; the inherited getCompuScale covers the base feature.
	 */
	public EObject getCompuConst(EObject compuScaleConstantContents) {
		assertInstanceOfCompuScaleConstantContents(compuScaleConstantContents);
		CompuScaleConstantContents compObj = (CompuScaleConstantContents) compuScaleConstantContents;
		return compObj.getCompuConst();
	}

	/**
	 * Class.isInstance returns false for null, as instanceof does. This test takes an EObject,
	 * whereas the base class's test takes any Object.
	 */
	public boolean isInstanceOfCompuScaleConstantContents(EObject compuScaleConstantContents) {
		return CompuScaleConstantContents.class.isInstance(compuScaleConstantContents);
	}

	public void assertInstanceOfCompuScaleConstantContents(EObject compuScaleConstantContents) {
		AutosarApiUtil.assertExpectedInstanceOf(compuScaleConstantContents, CompuScaleConstantContents.class);
	}


}
