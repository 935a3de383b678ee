/*
 * Typed access to a 3.x RecordType given as an EObject. getElements asserts the type through
 * assertInstanceOfRecordType, which delegates to AutosarApiUtil, then copies the record's element
 * list into an array in the model's list order. isInstanceOfRecordType is the non-throwing form of
 * the check. getEClass_RecordType gives the metaclass, and the CompositeType checks are inherited
 * from Api30CompositeType. No state is kept between calls.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * Defines a record data type.
 * </p>
 */
public class Api30RecordType extends Api30CompositeType implements IApiRecordType {

	/**
	 * <p>
	 * Returns the elements of a {@link RecordType}.
	 * </p>
	 * 
	 * @param recordType {@link EObject} of type RecordType
	 * @return an array of the record elements
	 */
	public EObject[] getElements(EObject recordType) {
	    // The argument must be a RecordType; this assertion runs before the cast below.
	    assertInstanceOfRecordType(recordType);
	    // toArray copies the list into a new array. Changing that array leaves the model
	    // untouched, and a record with no elements gives a zero-length array rather than null.
	    return ((RecordType) recordType).getElements().toArray(new EObject[0]);
	}

	/**
	 * <p>
	 * Checks whether the argument passed is an instance of type {@link RecordType}.
	 * </p>
	 * 
	 * @param recordType EObject to test
	 * @return true if the EObject passed is an instance of {@link RecordType}
	 */
	public boolean isInstanceOfRecordType(Object recordType) {
        // Null gives false.
        return RecordType.class.isInstance(recordType);
	}

	/**
	 * <p>
	 * Asserts whether the EObject passed belongs to type {@link RecordType}
	 * </p>
	 * 
	 * @param object EObject to test
	 */
	public void assertInstanceOfRecordType(EObject object) {
        // getElements calls this before casting.
        AutosarApiUtil.assertExpectedInstanceOf(object, RecordType.class);
	}

	/**
	 * Supplies the 3.x RecordType metaclass. It is taken from the package singleton, so every call
	 * returns the same instance and identity comparison with it is stable.
	 */
	@Override
	public EClass getEClass_RecordType() {
		return DatatypesPackage.eINSTANCE.getRecordType();
	}
}
