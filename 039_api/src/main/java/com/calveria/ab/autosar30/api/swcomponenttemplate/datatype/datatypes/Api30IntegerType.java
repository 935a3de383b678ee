/*
 * Typed access to a 3.x IntegerType passed as an EObject. The two limit getters each run
 * assertInstanceOfIntegerType before casting and return the bound as a model object.
 * isInstanceOfIntegerType is the non-throwing form of that test. The Range checks are overridden
 * to do nothing and to answer false, so this class never handles an IntegerType as a Range.
 * getEClass_IntegerType yields the metaclass, and no state is kept.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiIntegerType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Defines the type of integer variables.
 * </p>
 */
public class Api30IntegerType extends Api30PrimitiveType implements IApiIntegerType {

	/**
	 * <p>
	 * Asserts whether the EObject passed belongs to
	 * Class {@link IntegerType}
	 * </p>
	 * 
	 * @param object EObject to be tested
	 */
	public void assertInstanceOfIntegerType(EObject object) {
        // Called first by both limit getters so that the casts below only see IntegerType objects.
        AutosarApiUtil.assertExpectedInstanceOf(object, IntegerType.class);
	}

	/**
	 * <p>
	 * Checks if a EObject is an instance of  {@link autosar21.swcomponent.datatype.datatypes.IntegerType}.
	 * </p>
	 * 
	 * @param object eobject to check if it is an instance 
	 * 				of {@link autosar21.swcomponent.datatype.datatypes.IntegerType}
	 * @return boolean
	 */
	public boolean isInstanceOfIntegerType(Object object) {
		// Null gives false.
		return object instanceof IntegerType;
	}

	/**
	 * <p>
	 * Not applicable to {@link IntegerType}; always returns false.
	 * </p>
	 * 
	 * @param object ignored
	 * @return false
	 */
	public boolean isInstanceOfRange(Object object) {
        // Range checks always answer false here. Integer bounds are read through getLowerLimit and
        // getUpperLimit of this class, not through a Range.
        return false;
	}

	/**
	 * <p>
	 * Not applicable to {@link IntegerType}; does nothing.
	 * </p>
	 * 
	 * @param object ignored
	 */
	public void assertInstanceOfRange(EObject object) {
	}

	/**
	 * <p>
	 * Returns the lower bound of the integer type
	 * </p>
	 * 
	 * @param integerType EObject instance of integer type
	 * @return lowerLimit attribute of EObject instance of IntegerType
	 */
	public EObject getLowerLimit(EObject integerType) {
	    // Checking first means a wrong argument is reported through AutosarApiUtil instead of
	    // surfacing as a ClassCastException at the cast.
	    assertInstanceOfIntegerType(integerType);
	    // The bound is a model object, not a number; its value has to be read from that object.
	    return ((IntegerType) integerType).getLowerLimit();
	}

	/**
	 * <p>
	 * Returns the higher bound of {@link IntegerType} datatype.
	 * </p>
	 * 
	 * @param integerType EObject instance of integer type
	 * 
	 * @return upperlimit attribute of EObject instance of IntegerType
	 */
	public EObject getUpperLimit(EObject integerType) {
	    // As with getLowerLimit, the upper bound comes back as a model object, so comparing the
	    // two bounds means reading their values first. This method does not compare it with the
	    // lower bound.
	    assertInstanceOfIntegerType(integerType);
	    return ((IntegerType) integerType).getUpperLimit();
	}

	/**
	 * Supplies the 3.x IntegerType metaclass.
	 */
	@Override
	public EClass getEClass_IntegerType() {
		// Taken from the package singleton, so every call returns the same instance.
		return DatatypesPackage.eINSTANCE.getIntegerType();
	}
}
