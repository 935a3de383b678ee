package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of IntegerLiteral.
 * <p>
 * IntegerLiteral feature names are "value". With the type {@link BigInteger}.
 */
public interface IApiIntegerLiteral extends IApiPrimitiveSpecification {

	/**
	 * Hides IApiPrimitiveSpecification.TYPE_NAME. getValue returns BigInteger, so values beyond
	 * the range of long are held exactly. longValue() silently keeps only the low 64 bits, so 2^64
	 * becomes 0, while longValueExact() throws ArithmeticException instead.
	 */
	public static final String TYPE_NAME = "IntegerLiteral";

	/**
	 * Check the type of the EObject.
	 * 
	 * @param integerLiteralRef
	 *            , a reference to an Object.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfIntegerLiteral(EObject integerLiteralRef);

	/**
	 * Check the type of the EObject.
	 * 
	 * @param integerLiteralRef
	 *            , a reference to an Object.
	 * @return boolean use for its known type.
	 * @throws IllegalArgumentException
	 */
	public abstract boolean isInstanceOfIntegerLiteral(EObject integerLiteralRef);

	/**
	 * Get Value of Feature "value" for a constant parameter refObject is a {@link IntegerLiteral}..
	 * 
	 * @param constParameterRef
	 *            , Reference to a {@link IntegerLiteral}.
	 * @return Value which is an instance of {@link BigInteger}.
	 */
	public abstract BigInteger getValue(EObject constParameterRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
		/**
		 * Separate from the other literals' value constants; only the string is the same.
		 */
		public static final String value = "value";
	}

	/**
	 * Return the ECLASS of IntegerLiteral.
	 * 
	 * @return ECLASS of IntegerLiteral.
	 */
	public abstract EClass getEClass_IntegerLiteral();

}
