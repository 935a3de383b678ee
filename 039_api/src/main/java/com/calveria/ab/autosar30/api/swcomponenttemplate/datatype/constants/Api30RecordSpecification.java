/*
 * Reads the element values of a RecordSpecification and provides the type checks and the EClass
 * lookup for it. getElements casts and copies the element list into an array. The inherited
 * members come from Api30DataPrototype.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantsPackage;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants.IApiRecordSpecification;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes.Api30DataPrototype;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Extends Api30DataPrototype, so it inherits that adapter's members rather than those of
 * Api30ValueSpecification.
 */
public class Api30RecordSpecification extends Api30DataPrototype implements IApiRecordSpecification {

	
	/**
	 * The cast is the only type check, and the elements are copied into a new array in list order,
	 * which is empty when there are none.
	 */
	public EObject[] getElements(EObject recordSpec) {
		RecordSpecification recSpecObj = (RecordSpecification) recordSpec;
		// new EObject[0] only supplies the array type, so a record with two elements gives an
		// array of length 2.
		return recSpecObj.getElements().toArray(new EObject[0]);
	}

	
	public boolean isInstanceOfRecordSpecification(EObject recordSpec) {
		// Null gives false.
		return RecordSpecification.class.isInstance(recordSpec);
	}

	
	public void assertInstanceOfRecordSpecification(EObject recordSpec) {
		// getElements does not call this, so a caller that wants a checked read must run it first.
		AutosarApiUtil.assertExpectedInstanceOf(recordSpec, RecordSpecification.class);
	}

	
	/**
	 * Returns the metamodel class from the package singleton.
	 */
	public EClass getEClass_RecordSpecification() {
		return ConstantsPackage.eINSTANCE.getRecordSpecification();
	}

}
