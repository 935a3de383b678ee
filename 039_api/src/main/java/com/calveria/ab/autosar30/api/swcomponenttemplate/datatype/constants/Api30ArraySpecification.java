/*
 * Reads the element values of an ArraySpecification and provides the type checks and the EClass
 * lookup for it. getElements asserts the type, casts, and copies the element list into an array.
 * Value-specification accessors such as getArraySpecification are inherited from
 * Api30ValueSpecification.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.ConstantsPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiArraySpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for ArraySpecification values, built on the ValueSpecification adapter.
 */
public class Api30ArraySpecification extends Api30ValueSpecification implements IApiArraySpecification {

	
	/**
	 * The elements are copied into a new array in list order; an empty specification yields a
	 * zero-length array.
	 */
	public EObject[] getElements(EObject arraySpec) {
		// The assert runs before the cast on the next line, unlike the getValue methods of the
		// literal adapters.
		assertInstanceOfArraySpecification(arraySpec);
		ArraySpecification arraySpecObj = (ArraySpecification) arraySpec;
		// new EObject[0] only supplies the array type, and toArray allocates an array of the right
		// size, so three elements give length 3.
		return arraySpecObj.getElements().toArray(new EObject[0]);
	}

	
	public boolean isInstanceOfArraySpecification(EObject arraySpec) {
		// Null gives false. The parameter is EObject, unlike the Object parameter of
		// isInstanceOfValueSpecification.
		return ArraySpecification.class.isInstance(arraySpec);
	}

	
	public void assertInstanceOfArraySpecification(EObject arraySpec) {
		AutosarApiUtil.assertExpectedInstanceOf(arraySpec, ArraySpecification.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton, not an instance.
	 */
	public EClass getEClass_ArraySpecification() {
		// Every call returns the same EClass from the singleton.
		return ConstantsPackage.eINSTANCE.getArraySpecification();
	}

}
