package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents Record of ApiValueSpecification. The feature elements are association to all ValueSpecification.
 * <p>
 * The name of ValueSpecification is a specificity of Record. "RecordSpecification" is a substitution of Operator "|". For Value Specification of Record
 * Type.
 * <p>
 */
public interface IApiRecordSpecification extends IApiDataPrototype {

	/**
	 * Extends IApiDataPrototype directly, not IApiValueSpecification as IApiArraySpecification
	 * does. A RecordSpecification reference therefore does not expose the value-specification
	 * methods through this type.
	 */
	public static final String TYPE_NAME = "RecordSpecification";

	/**
	 * Check the type of the EObject.
	 * 
	 * @param ref
	 *            , a reference to an Object.
	 * @throws IllegalArgumentException
	 */
	public abstract void assertInstanceOfRecordSpecification(EObject ref);

	/**
	 * Check the type of the EObject.
	 * 
	 * @param ref
	 *            , a reference to an Object.
	 * @return boolean use for its known type.
	 * @throws IllegalArgumentException
	 */
	public abstract boolean isInstanceOfRecordSpecification(EObject ref);

	/**
	 * Get List of Data Prototypes inside a Typedef Record ("elements" Feature); that is the reference to an
	 * {@link ImplementationDataType}.
	 * <p>
	 * "elements" is a list of {@link ApiValueSpecification}.
	 * 
	 * @param recordRef
	 *            , Reference to an {@link ApiRecordSpecification}.
	 * @return Array of Reference on {@link ApiValueSpecification}, e. g. {@link ApiArraySpecification}.
	 */
	public abstract EObject[] getElements(EObject recordRef);

	/**
	 * Standard feature names.
	 */
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
		/**
		 * The parent feature names come from IApiDataPrototype, so arraySpecification,
		 * constantSpecification and recordSpecification are not reachable here.
		 */
		public static final String elements = "elements";
	}

	/**
	 * Return the ECLASS of RecordSpecification.
	 * 
	 * @return ECLASS of RecordSpecification.
	 */
	public abstract EClass getEClass_RecordSpecification();
}
