package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes;

import autosar21.swcomponent.datatype.datatypes.ARLimit;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiARLimit;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar21.api.genericstructure.infrastructure.Api21ARObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Each getter asserts that its argument is an ARLimit before casting it. Lower and upper ranges
 * are separate features.
 */
public class Api21ARLimit extends Api21ARObject implements IApiARLimit {
	/**
	 * <p>
	 * Asserts whether the argument passed is an instance of type
	 * {@link autosar21.swcomponent.datatype.datatypes.ARLimit}.
	 * </p>
	 * 
	 * @param eObject the EObject to be checked as an instance of
	 *        {@link autosar21.swcomponent.datatype.datatypes.ARLimit}
	 */
	public void assertInstanceOfARLimit(EObject eObject) {
	    // Called first by every getter here, so a wrong argument is handled by the shared
	    // assertion utility before any cast.
	    AutosarApiUtil.assertExpectedInstanceOf(eObject, ARLimit.class);
	}

	/**
	 * <p>
	 * Returns the IntervalType of this ARLimit.
	 * </p>
	 * 
	 * @param arLimit EObject instance of arLimit
	 * @return the IntervalType
	 */
	public Enumerator getIntervalType(EObject arLimit) {
	    assertInstanceOfARLimit(arLimit);
	    // The interval type comes back as a generic EMF Enumerator. Callers compare it by literal
	    // or value, not against a version-specific enum class.
	    return ((ARLimit) arLimit).getIntervalType();
	}

	/**
	 * <p>
	 * Returns the RangeForLowerLimit of this ARLimit.
	 * </p>
	 * 
	 * @param arLimit EObject instance of ARLimit
	 * @return the RangeForLowerLimit
	 */
	public EObject getRangeForLowerLimit(EObject arLimit) {
	    assertInstanceOfARLimit(arLimit);
	    return ((ARLimit) arLimit).getRangeForLowerLimit();
	}

	/**
	 * <p>
	 * Returns the RangeForUpperLimit of this ARLimit.
	 * </p>
	 * 
	 * @param arLimit EObject instance of ARLimit
	 * @return the RangeForUpperLimit
	 */
	public EObject getRangeForUpperLimit(EObject arLimit) {
	    assertInstanceOfARLimit(arLimit);
	    return ((ARLimit) arLimit).getRangeForUpperLimit();
	}

	/**
	 * <p>
	 * Returns the Value of this ARLimit.
	 * </p>
	 * 
	 * @param arLimit EObject instance of ARLimit
	 * @return the Value
	 */
	public String getValue(EObject arLimit) {
	    assertInstanceOfARLimit(arLimit);
	    // The limit value is held as a String, not a number; any numeric parsing is up to the
	    // caller.
	    return ((ARLimit) arLimit).getValue();
	}

	public boolean isInstanceOfARLimit(Object object) {
        // A null argument gives false.
        return object instanceof ARLimit;
	}
}
