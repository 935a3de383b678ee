package com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable;

/**
 * API for dealing with EValueObject of ARElement.<br/>As recommended for the
 * strict Ecore EObject occurrences manipulation, the current interface also
 * declares these specific utilities :
 * <ul>
 * <li>
 * <b>isInstanceOfXxx</b> tests the EObject dynamic type and returns
 * <code>true</code> if it conforms.</li>
 * <li>
 * <b>assertInstanceOfXxx</b> is similar except that it throws an exception when
 * the provided EObject does not conform to the supposed Ecore type.</li>
 * <li>
 * <b>featureName</b> interface to know the exact spec features names that shall
 * be used to deal with the occurrences content manipulation in the provided API
 * style.</li>
 * </ul>
 * 
 * @see IFeaturesNames
 */
public interface IApiARElement extends IApiPackageableElement {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ARElement".
	 */
	public static final String TYPE_NAME = "ARElement";

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "ARElement".
	 * To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiPackageableElement.IFeaturesNames {
	}
}
