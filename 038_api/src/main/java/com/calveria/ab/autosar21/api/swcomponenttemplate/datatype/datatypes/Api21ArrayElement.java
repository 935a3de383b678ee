/*
 * Gives type-checked access to ArrayElement model objects: each getter first runs
 * assertInstanceOfArrayElement on the EObject and only then casts it to read the field.
 */
package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes;

import autosar21.swcomponent.datatype.datatypes.ArrayElement;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class Api21ArrayElement extends Api21DataPrototype implements
		IApiArrayElement {

	public Integer getMaxNumberOfElements(EObject arrayElement) {
		assertInstanceOfArrayElement(arrayElement);
		return ((ArrayElement) arrayElement).getMaxNumberOfElements();
	}

	/**
	 * Reads the element's type reference through ArrayElement.getType and hands it back as an
	 * untyped EObject.
	 */
	public EObject getElementType(EObject arrayElement) {
		assertInstanceOfArrayElement(arrayElement);
		return ((ArrayElement) arrayElement).getType();
	}

	@Override
	public void assertInstanceOfArrayElement(EObject object) {
        AutosarApiUtil.assertExpectedInstanceOf(object, ArrayElement.class);
	}

	@Override
	public boolean isInstanceOfArrayElement(Object object) {
		// instanceof is false for null, so null is never reported as an ArrayElement.
		return object instanceof ArrayElement;
	}

	@Override
	public EClass getEClass_ArrayElement() {
		return DatatypesPackage.eINSTANCE.getArrayElement();
	}
}
