package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents Array of ApiValueSpecification.
 * 
 */
public interface IApiArraySpecification extends IApiValueSpecification {

	/**
	 * Hides IApiValueSpecification.TYPE_NAME. The value read depends on the interface named at the
	 * access, not on the object.
	 */
	public static final String TYPE_NAME = "ArraySpecification";

	/**
	 * Check the type of the EObject.
	 * 
	 * @param arraySpecRef
	 *            , a reference to Specific class of type ArraySpecification.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfArraySpecification(EObject arraySpecRef);

	/**
	 * Check the type of the EObject.
	 * 
	 * @param refObject
	 *            , a reference to an Object.
	 * @return boolean use for its known type.
	 */
	public abstract boolean isInstanceOfArraySpecification(EObject refObject);

	/**
	 * Get List of Value Specification inside an arraySpecification ("elements" Feature). The objects are associated inside an array to know the source
	 * Array.
	 * <p>
	 * "elements" is a list of {@link ApiValueSpecification}.
	 * 
	 * @param arrayRef
	 *            , Reference to an {@link ApiArraySpecification}.
	 * @return Array of Reference on {@link ApiValueSpecification}.
	 */
	public abstract EObject[] getElements(EObject arrayRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiValueSpecification.IFeaturesNames {
		/**
		 * Same string as the elements constant in IApiRecordSpecification. The two are separate
		 * constants that share only the value.
		 */
		public static final String elements = "elements";
	}

	/**
	 * Return the ECLASS of ArraySpecification.
	 * 
	 * @return ECLASS of ArraySpecification
	 */
	public abstract EClass getEClass_ArraySpecification();
}
