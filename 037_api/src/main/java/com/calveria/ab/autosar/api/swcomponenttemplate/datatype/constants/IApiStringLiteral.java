package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of a String literal.
 * <p>
 * StringLiteral feature names are "value". With the type {@link String}.
 */
public interface IApiStringLiteral extends IApiPrimitiveSpecification {

	/**
	 * Hides IApiPrimitiveSpecification.TYPE_NAME. getValue returns String, the same Java type as
	 * for CharLiteral and OpaqueLiteral, so only the instance checks tell them apart.
	 */
	public static final String TYPE_NAME = "StringLiteral";

	/**
	 * Check the type of the EObject.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfStringLiteral(EObject requiredEObjectRef);

	/**
	 * Verify if the compuType is a stringLiteral.
	 * 
	 * @param requiredEObjectRef
	 *            ,a reference to an Object.
	 * @return , true when the requiredEObjectRef is an instance of stringLiteral .
	 */
	public abstract boolean isInstanceOfStringLiteral(EObject requiredEObjectRef);

	/**
	 * Get Value of Feature "value" for a constant parameter refObject is a {@link StringLiteral}..
	 * 
	 * @param stringLiteralRef
	 *            , Reference to a {@link StringLiteral}.
	 * @return String value.
	 */
	public abstract String getValue(EObject stringLiteralRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
		/**
		 * An independent constant that holds the same string as the other value constants.
		 */
		public static final String value = "value";
	}

	/**
	 * Return the ECLASS of StringLiteral.
	 * 
	 * @return ECLASS of stringLiteral.
	 */
	public abstract EClass getEClass_StringLiteral();

}
