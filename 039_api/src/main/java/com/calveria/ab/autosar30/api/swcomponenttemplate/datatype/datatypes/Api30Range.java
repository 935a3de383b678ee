/*
 * Typed access to a 3.x Range model object given as an EObject. Both limit getters call
 * assertInstanceOfRange, which delegates to AutosarApiUtil, before casting, and return the bound
 * as a model object rather than a number. isInstanceOfRange is the non-throwing test. The class
 * keeps no state, so one instance can read any number of ranges.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.Range;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRange;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Range accessors; each getter asserts the argument type before casting.
 */
public class Api30Range extends Api30ARObject implements IApiRange {

	/**
	 * <p>
	 * Asserts whether the EObject given as an argument is an instance
	 * of {@link autosar21.swcomponent.datatype.datatypes.Range}
	 * </p>
	 * 
	 * @param eObject the EObject to be checked as an instance of
	 *        {@link Range}
	 */
	public void assertInstanceOfRange(EObject eObject) {
	    // Both limit getters call this first, so their casts only see Range objects.
	    AutosarApiUtil.assertExpectedInstanceOf(eObject, Range.class);
	}

	/**
	 * Returns the LowerLimit of the range object.
	 * 
	 * @param range the range object
	 * @return the lower limit of range
	 */
	public EObject getLowerLimit(EObject range) {
	    // The order matters here. Checking first turns a wrong argument into the AutosarApiUtil
	    // failure rather than a ClassCastException at the cast.
	    assertInstanceOfRange(range);
	    // The limit is returned as a model object, not a numeric value.
	    return ((Range) range).getLowerLimit();
	}

	/**
	 * Returns the UpperLimit of the range object.
	 * 
	 * @param range EObject instance of range
	 * @return upperLimit the end limit of the range
	 */
	public EObject getUpperLimit(EObject range) {
	    // Neither getter compares the two bounds, so a range whose lower limit exceeds its upper
	    // limit is passed through unchanged.
	    assertInstanceOfRange(range);
	    // Same contract as getLowerLimit: a Range is required, and the result is a model object.
	    return ((Range) range).getUpperLimit();
	}

	/**
	 * Checks whether the argument passed is of the type
	 * {@link autosar21.swcomponent.datatype.datatypes.Range}
	 * 
	 * @param object the object to check
	 * @return true, if the object passed to this method is an instance
	 *         {@link autosar21.swcomponent.datatype.datatypes.Range}
	 */
	public boolean isInstanceOfRange(Object object) {
        // Null gives false. Api30IntegerType and Api30RealType declare their own versions that
        // always give false.
        return object instanceof Range;
	}

}
