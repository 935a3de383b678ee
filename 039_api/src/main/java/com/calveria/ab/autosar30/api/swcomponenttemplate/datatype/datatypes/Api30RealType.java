/*
 * Typed access to a 3.x RealType given as an EObject: its NaN permission, its encoding, and its
 * lower and upper limits. getAllowNaN, getLowerLimit and getEncoding each call
 * assertInstanceOfRealType, which delegates to AutosarApiUtil, before casting.
 * isInstanceOfRealType is the non-throwing test. The Range assertion and check are overridden as
 * no-ops, so a RealType is read through its own limit getters rather than through Api30Range.
 * getEClass_RealType supplies the metaclass, and no state is held.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.datatype.datatypes.RealType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRealType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * This class defines the type of floating point real variables.
 * </p>
 */
public class Api30RealType extends Api30PrimitiveType implements IApiRealType {
	/**
	 * <p>
	 * Asserts whether the EObject passed is an instance of {@link RealType}.
	 * </p>
	 * 
	 * @param realType EObject to be tested
	 */
    public void assertInstanceOfRealType(EObject realType) {
	    // Runs ahead of the casts in getAllowNaN, getLowerLimit and getEncoding.
	    AutosarApiUtil.assertExpectedInstanceOf(realType, RealType.class);
	}

    /**
     * <p>
     * Returns whether NaN values are allowed for this RealType.
     * </p>
     * 
     * @param realType EObject instance of realType
     * 
     * @return boolean AllowNaN of the RealType
     */
	public Boolean getAllowNaN(EObject realType) {
	    // The result is a boxed Boolean, so a caller that unboxes it fails if the attribute holds
	    // null.
	    assertInstanceOfRealType(realType);
	    // The value is passed on unchanged, with no default put in for an unset attribute.
	    return ((RealType) realType).getAllowNaN();
	}

	/**
	 * Checks whether the given object is of the type {@link autosar21.swcomponent.datatype.datatypes.RealType}
	 * 
	 * @param realType The object to check whether
	 *          its of the required type or not
	 * @return true if the object is a RealType, false otherwise
	 */
	public boolean isInstanceOfRealType(Object realType) {
        // Class.isInstance behaves like instanceof: null gives false.
        return RealType.class.isInstance(realType);
	}

	/**
	 * Returns the LowerLimit of the realType.
	 * 
	 * @param realType the realType object
	 * @return the lower limit of the realType
	 */
	public EObject getLowerLimit(EObject realType) {
	    // The bound is a model object; its value is read from that object, not parsed here.
	    assertInstanceOfRealType(realType);
	    // The limit is handed back as the model stores it; its numeric value has to be read from
	    // that object by the caller.
	    return ((RealType) realType).getLowerLimit();
	}

	/**
	 * Returns the UpperLimit of the realType.
	 * 
	 * @param realType EObject instance of realType
	 * @return upperLimit the end limit of the realType
	 */
	public EObject getUpperLimit(EObject realType) {
	    // The upper bound is returned as a model object, in the same form as getLowerLimit returns
	    // the lower one, so both bounds are read the same way.
	    return ((RealType) realType).getUpperLimit();
	}

	/**
	 * Not applicable to RealType; does nothing.
	 */
	public void assertInstanceOfRange(EObject object) {
	}

	/**
	 * Not applicable to RealType; always returns <strong>false</strong>.
	 * Use {@link #isInstanceOfRealType(Object)} to check for RealType.
	 */
	public boolean isInstanceOfRange(Object object) {
		// A RealType is never treated as a Range, so callers that branch on this test use the
		// RealType limit getters instead.
		return false;
	}

	/**
	 * <p>
	 * Defines the exact floating point encoding format that is
	 * used for this RealType.
	 * </p>
	 * 
	 * @param realType EObject instance of realType
	 * @return Enumerated value of the encoding of realType
	 */
	public Enumerator getEncoding(EObject realType) {
	    // Running the assertion before the cast means a wrong argument is reported through
	    // AutosarApiUtil rather than as a ClassCastException.
	    assertInstanceOfRealType(realType);
	    // The encoding comes back as a generic EMF Enumerator, so callers compare it by literal or
	    // value.
	    return ((RealType) realType).getEncoding();
	}

	/**
	 * Supplies the 3.x RealType metaclass.
	 */
	@Override
	public EClass getEClass_RealType() {
		// Taken from the package singleton, so every call returns the same instance.
		return DatatypesPackage.eINSTANCE.getRealType();
	}
}
