/*
 * Gives typed access to a 3.x CharType model object that is passed in as a plain EObject.
 * getEncoding first runs assertInstanceOfCharType, which delegates to AutosarApiUtil, and only
 * then casts and reads the encoding. isInstanceOfCharType is the non-throwing form of the same
 * test. getEClass_CharType returns the metaclass, and the SwDataDefProps getter comes from
 * Api30PrimitiveType. No state is kept between calls.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.DatatypesPackage;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiCharType;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Character primitive type; adds only the encoding accessor to the inherited PrimitiveType
 * behaviour.
 */
public class Api30CharType extends Api30PrimitiveType implements IApiCharType {

	/**
	 * <p>
	 * Defines the text encoding that is used for the CharType
	 * </p>
	 * 
	 * @param charType EObject instance of charType
	 * @return encoding attribute of CharType
	 */
	public String getEncoding(EObject charType) {
	    // The type check comes before the cast so that only CharType objects reach it.
	    assertInstanceOfCharType(charType);
	    // The encoding is returned as a plain String; no check of its content is made here.
	    return ((CharType) charType).getEncoding();
	}

	/**
	 * <p>
	 * Checks if a EObject is an instance of  {@link autosar21.swcomponent.datatype.datatypes.CharType}.
	 * </p>
	 * 
	 * @param charType eobject to check if it is an instance 
	 * 				of {@link autosar21.swcomponent.datatype.datatypes.CharType}
	 * @return boolean
	 */
	public boolean isInstanceOfCharType(EObject charType) {
	    // Null gives false, matching instanceof.
	    return CharType.class.isInstance(charType);
	}

	/**
	 * Asserts that the argument passed in is of the type CharType
	 * @param object the EObject to be checked to be an instance of
	 *        {@link autosar21.swcomponent.datatype.datatypes.CharType}
	 * 
	 * @see #isInstanceOfCharType(EObject)
	 */
	public void assertInstanceOfCharType(EObject object) {
        // Any CharType subclass passes, which is the same set for which isInstanceOfCharType
        // returns true. What happens on a mismatch is decided inside AutosarApiUtil.
        AutosarApiUtil.assertExpectedInstanceOf(object, CharType.class);
	}

	/**
	 * The class returned is the 3.x CharType metaclass.
	 */
	@Override
	public EClass getEClass_CharType() {
		// Taken from the package singleton, so every call returns the same instance.
		return DatatypesPackage.eINSTANCE.getCharType();
	}
}
