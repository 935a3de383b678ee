/*
 * Wraps type checks for a 3.x BooleanType model object. isInstanceOfBooleanType answers yes or no,
 * and assertInstanceOfBooleanType hands the same test to AutosarApiUtil to enforce it.
 * getEClass_BooleanType exposes the metaclass. Everything else, such as the SwDataDefProps getter,
 * is inherited from Api30PrimitiveType, whose assertion also accepts a BooleanType. The class
 * holds no state, so one instance can serve any number of model objects.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiBooleanType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Defines the type of boolean variables.
 * </p>
 */
public class Api30BooleanType extends Api30PrimitiveType implements IApiBooleanType {
    /**
     * Check if the given EObject is of the type BooleanType.
     * 
     * @param booleanType EOBject
     * @return true if the EOBject is of type BooleanType, false otherwise
     */
    public boolean isInstanceOfBooleanType(EObject booleanType) {
        // Like instanceof: null gives false, and any BooleanType subclass gives true.
        return BooleanType.class.isInstance(booleanType);
    }

	/**
	 * <p>
	 * Asserts that the EObject belongs to a type {@link BooleanType}
	 * </p>
	 *
	 * @param booleanType EOBject
	 */
	public void assertInstanceOfBooleanType(EObject booleanType) {
        // The assertion covers BooleanType and its subclasses, the same set that
        // isInstanceOfBooleanType accepts.
        AutosarApiUtil.assertExpectedInstanceOf(booleanType, BooleanType.class);
	}

	/**
	 * Supplies the BooleanType metaclass from the 3.x datatypes package.
	 */
	@Override
	public EClass getEClass_BooleanType() {
		// Taken from the package singleton, so every call returns one shared instance.
		return DatatypesPackage.eINSTANCE.getBooleanType();
	}
}
