/*
 * Base adapter for value specifications, extended by the primitive-literal and array-specification
 * adapters. It finds what a value is held in: getArraySpecification and getRecordSpecification
 * inspect the value's EMF container and return it only when it has the matching type, while
 * getConstantSpecification reads a model reference. All three run the ValueSpecification assert
 * first.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiValueSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30DataPrototype;

import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Represents the concrete value specified in AUTOSAR.
 * </p>
 */
public class Api30ValueSpecification extends Api30DataPrototype implements IApiValueSpecification {

	/**
	 * <p>
	 * Asserts whether the argument passed is an instance of type {@link ValueSpecification}.
	 * </p>
	 * 
	 * @param object the EObject to be checked as an instance of
	 *        {@link ValueSpecification}
	 */
	public void assertInstanceOfValueSpecification(EObject object) {
	    // All three getters in this class call this before casting, so the type check for the
	    // class lives in this one method.
	    AutosarApiUtil.assertExpectedInstanceOf(object, ValueSpecification.class);
	}

    /**
     * <p>
     * Returns the array specification contained in
     * this ValueSpecification.
     * </p>
     * 
     * @param valueSpecification EObject instance of valueSpecification
     * @return array specification object instance
     */
    public EObject getArraySpecification(EObject valueSpecification) {
        // The argument must be a ValueSpecification; the cast on the next line relies on this
        // assertion having accepted it.
        assertInstanceOfValueSpecification(valueSpecification);
        // Returns the container only if it is an ArraySpecification. A value held directly in a
        // RecordSpecification, or one with no container, gives null.
        return valueSpecification.eContainer() instanceof ArraySpecification ? valueSpecification.eContainer() : null;
    }

    /**
     * <p>
     * Returns the constant specification contained in
     * this ValueSpecification.
     * </p>
     * 
     * @param valueSpecification EObject instance of valueSpecification
     * @return constant specification object instance
     */
    public EObject getConstantSpecification(EObject valueSpecification) {
        // The cast on the next line is reached only after this check has run.
        assertInstanceOfValueSpecification(valueSpecification);
        // Unlike the other two getters, this reads a model reference through the cast instead of
        // inspecting eContainer.
        return ((ValueSpecification) valueSpecification).getConstantSpecification();
    }

    /**
     * <p>
     * Returns the record specification contained in
     * this ValueSpecification.
     * </p>
     * 
     * @param valueSpecification EObject instance of valueSpecification
     * @return record specification object instance
     */
    public EObject getRecordSpecification(EObject valueSpecification) {
        // Runs the same check as the other getters before the container is inspected.
        assertInstanceOfValueSpecification(valueSpecification);
        // Works like getArraySpecification for records: a value in an ArraySpecification gives
        // null here, and a value in a RecordSpecification gives that record.
        return valueSpecification.eContainer() instanceof RecordSpecification ? valueSpecification.eContainer() : null;
    }

	@Override
	public boolean isInstanceOfValueSpecification(Object object) {
        // Takes any Object, so values that are not EObjects can be tested without a cast; null
        // gives false.
        return object instanceof ValueSpecification;
	}
}
