/*
 * Reads the single element definition of an ArrayType model object and provides an assert, a
 * boolean check and the EClass lookup for it. getElement runs assertInstanceOfArrayType before its
 * cast, while the other methods stand alone. Identifiable accessors are inherited from
 * Api30Identifiable.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiArrayType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Defines an array data type.
 * </p>
 */
public class Api30ArrayType extends Api30Identifiable implements IApiArrayType {

	/**
	 * <p>
	 * Returns the element of an array.
	 * </p>
	 * 
	 * @param arrayType EObject instance of {@link ArrayType}
	 * @return the element of the array
	 */
	public EObject getElement(EObject arrayType) {
	    // The array has exactly one element definition, a single EObject rather than a list.
	    assertInstanceOfArrayType(arrayType);
	    // The element object is returned as the model holds it, typed as EObject.
	    return ((ArrayType) arrayType).getElement();
	}

    /**
     * <p>
     * Checks whether the argument passed is an instance of type
     * {@link ArrayType}.
     * </p>
     * 
     * @param arrayType To be tested
     * @return true if the {@link EObject} specified is
     *         {@link ArrayType}, false otherwise.
     */
    public boolean isInstanceOfArrayType(EObject arrayType) {
        // Class.isInstance gives false for null, so this check needs no separate null test.
        return ArrayType.class.isInstance(arrayType);
    }

	/**
	 * <p>
	 * Asserts whether the argument passed is an instance of type {@link ArrayType}.
	 * </p>
	 * 
	 * @param object to test
	 */
	public void assertInstanceOfArrayType(EObject object) {
        // getElement calls this before its cast, so only ArrayType instances reach the cast.
        AutosarApiUtil.assertExpectedInstanceOf(object, ArrayType.class);
	}

	/**
	 * Uses DatatypesPackage rather than the ConstantsPackage used by the literal adapters, because
	 * ArrayType is imported from the datatypes package.
	 */
	@Override
	public EClass getEClass_ArrayType() {
		// Taken from the package singleton, so repeated calls return the same EClass.
		return DatatypesPackage.eINSTANCE.getArrayType();
	}
}
