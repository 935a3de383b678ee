package com.calveria.ab.autosar21.api.swcomponenttemplate.datatype.datatypes;

import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.datatype.datatypes.RecordElement;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiRecordElement;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Record element prototype; adds access to its record type on top of the DataPrototype accessors.
 */
public class Api21RecordElement extends Api21DataPrototype implements IApiRecordElement {

    /**
     * <p>
     * Asserts whether the argument passed is an instance of type {@link RecordElement}.
     * </p>
     * 
     * @param object EObject to be checked as an instance of {@link RecordElement}
     */
    public void assertInstanceOfRecordElement(EObject object) {
        // Called before the cast in getRecordType so that only RecordElement objects are cast.
        AutosarApiUtil.assertExpectedInstanceOf(object, RecordElement.class);
    }

    /**
     * <p>
     * Returns the RecordType of this RecordElement.
     * </p>
     * 
     * @param recordElement EObject instance of {@link RecordElement}
     * 
     * @return recordType of the {@link RecordElement}
     */
    public EObject getRecordType(EObject recordElement) {
        assertInstanceOfRecordElement(recordElement);
        // Returned as an untyped EObject; callers check its kind before using type-specific
        // getters.
        return ((RecordElement) recordElement).getRecordType();
    }

    @Override
    public boolean isInstanceOfRecordElement(Object object) {
        // Null gives false.
        return RecordElement.class.isInstance(object);
    }

    @Override
    public EClass getEClass_RecordElement() {
        // Taken from the package singleton, so every call returns the same instance.
        return DatatypesPackage.eINSTANCE.getRecordElement();
    }
}
