package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of a Boolean literal.
 * <p>
 * BooleanLiteral feature names are "value". With the type {@link Boolean}.
 */
public interface IApiBooleanLiteral extends IApiPrimitiveSpecification {

	/**
	 * Hides IApiPrimitiveSpecification.TYPE_NAME. getValue returns a boxed Boolean, so unboxing a
	 * null result into boolean throws NullPointerException.
	 */
	public static final String TYPE_NAME = "BooleanLiteral";

	/**
	 * Check the type of the EObject.
	 * 
	 * @param refObject
	 *            , a reference to an Object.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfBooleanLiteral(EObject refObject);

	/**
	 * Check the type of the EObject.
	 * 
	 * @param refObject
	 *            , a reference to an Object.
	 * @return boolean use for its known type.
	 * @throws IllegalArgumentException
	 */
	public abstract boolean isInstanceOfBooleanLiteral(EObject refObject);

	/**
	 * Get Value of Feature "value" for a constant parameter refObject is a {@link BooleanLiteral}..
	 * 
	 * @param constParameterRef
	 *            , Reference to a {@link BooleanLiteral}.
	 * @return Value of Boolean.
	 */
	public abstract Boolean getValue(EObject constParameterRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
		/**
		 * Each literal interface declares its own value constant; they are not shared through
		 * IApiPrimitiveSpecification.
		 */
		public static final String value = "value";
	}

	/**
	 * Return the ECLASS of booleanLiteral.
	 * 
	 * @return ECLASS of booleanLiteral.
	 */
	public abstract EClass getEClass_BooleanLiteral();

}
