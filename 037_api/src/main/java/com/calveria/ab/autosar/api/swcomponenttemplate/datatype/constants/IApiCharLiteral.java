package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of a Char literal.
 * <p>
 * CharLiteral feature names are "value". With the type {@link String}.
 */
public interface IApiCharLiteral extends IApiPrimitiveSpecification {

	/**
	 * Type name : "CharLiteral".
	 */
	public static final String TYPE_NAME = "CharLiteral";

	/**
	 * Check the type of the requiredEObjectRef.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfCharLiteral(EObject requiredEObjectRef);

	/**
	 * Check the compuType is a CharLiteral.
	 * 
	 * @param requiredEObjectRef
	 *            ,a reference to an Object.
	 * @return , true when the requiredEObjectRef is an instance of CharLiteral .
	 */
	public abstract boolean isInstanceOfCharLiteral(EObject requiredEObjectRef);

	/**
	 * Get Value of Feature "value" for a constant parameter refObject is a {@link CharLiteral}..
	 * 
	 * @param constParameterRef
	 *            , Reference to a {@link CharLiteral}.
	 * @return String value.
	 */
	public abstract String getValue(EObject constParameterRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
		/**
		 * The value is typed String here, not char, so the Java type does not limit it to one
		 * character. CharLiteral, StringLiteral and OpaqueLiteral each declare their own value
		 * constant with this same string, so a change to one does not reach the others.
		 */
		public static final String value = "value";
	}

	/**
	 * Return the ECLASS of CharLiteral.
	 * 
	 * @return ECLASS of CharLiteral.
	 */
	public abstract EClass getEClass_CharLiteral();

}
