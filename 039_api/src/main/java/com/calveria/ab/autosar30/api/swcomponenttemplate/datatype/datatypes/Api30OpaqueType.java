/*
 * Typed access to a 3.x OpaqueType passed as an EObject. getNumberOfBits calls
 * assertInstanceOfOpaqueType, which delegates to AutosarApiUtil, before it casts and reads the bit
 * count. isInstanceOfOpaqueType answers the same question without throwing. getEClass_OpaqueType
 * gives the metaclass, and the SwDataDefProps getter is inherited from Api30PrimitiveType. No
 * state is kept.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiOpaqueType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Opaque primitive type, described only by its bit count.
 */
public class Api30OpaqueType extends Api30PrimitiveType implements IApiOpaqueType {

	/**
	 * Defines the number of bits used for this OpaqueType.
	 * 
	 * @param opaqueType EObject instance of opaqueType
	 * @return numberofBits attribute of opaqueType
	 */
	public Integer getNumberOfBits(EObject opaqueType) {
	    assertInstanceOfOpaqueType(opaqueType);
	    // The result is a boxed Integer; unboxing fails if the attribute holds null.
	    return ((OpaqueType) opaqueType).getNumberOfBits();
	}

	/**
	 * This check takes an EObject, unlike the Object parameter of sibling checks such as
	 * isInstanceOfIntegerType, so a caller holding a plain Object must cast before calling it.
	 */
	public boolean isInstanceOfOpaqueType(EObject opaqueType) {
        // Null gives false.
        return OpaqueType.class.isInstance(opaqueType);
	}

	/**
	 * <p>
	 * asserts the eObject to be of type
	 * {@link autosar21.swcomponent.datatype.datatypes.OpaqueType}
	 * </p>
	 * 
	 * @param object EObject to be tested
	 */
	public void assertInstanceOfOpaqueType(EObject object) {
        // getNumberOfBits calls this before casting.
        AutosarApiUtil.assertExpectedInstanceOf(object, OpaqueType.class);
	}

	@Override
	public EClass getEClass_OpaqueType() {
        // Taken from the package singleton, so every call returns the same instance.
        return DatatypesPackage.eINSTANCE.getOpaqueType();
	}
}
