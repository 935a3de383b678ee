package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ReferenceParamDef.<br/>As recommended
 * for the strict Ecore EObject occurrences manipulation, the current interface
 * also declares these specific utilities :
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
public interface IApiReferenceParamDef extends IApiConfigReference {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ReferenceDef".
	 * 
	 * @accCode 21
	 */
	String TYPE_NAME_21 = "ReferenceDef";

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ReferenceParamDef".
	 * 
	 * @accCode 30
	 */
	String TYPE_NAME_30 = "ReferenceParamDef";

	/**
	 * Tests whether the provided occurrence is an instance of an EClass that may
	 * be identified by the symbolic name it exhibits.
	 * 
	 * @param object
	 *            The evaluated EObject
	 * 
	 * @return True if the evaluated EObject can be correctly handled as an
	 *         occurrence of the Ecore EClass provided identified
	 */
	boolean isInstanceOfReferenceParamDef(Object object);

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param object
	 *            The asserted EObject
	 */
	void assertInstanceOfReferenceParamDef(EObject object);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "ReferenceParamDef". To make a accessing types of the datamodel, the
	 * method getEReferenceType() from the Estructural feature on the specified
	 * EClass can be used
	 */
	public interface IFeaturesNames {
		/**
		 * The string, not the Java constant name, identifies the Ecore feature, so it must match
		 * the metamodel spelling exactly. Renaming the constant leaves lookups unchanged, while
		 * editing the value changes which feature getDestination reads. This IFeaturesNames
		 * extends no other IFeaturesNames, so it offers only this one name.
		 */
		String destination = "destination";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#destination "destination"} on the provided
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The read feature value
	 */
	public EObject getDestination(EObject owner);

}
