package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of StringParamDef.<br/>As recommended for
 * the strict Ecore EObject occurrences manipulation, the current interface also
 * declares these specific utilities :<br/>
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
public interface IApiStringParamDef extends IApiConfigParameter {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "StringParamDef".
	 */
	String TYPE_NAME = "StringParamDef";

	/**
	 * Tests whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits.
	 * 
	 * @param o
	 *            The evaluated EObject
	 * 
	 * @return True if the evaluated EObject can be correctly handled as an
	 *         occurrence of the Ecore EClass provided identified
	 */
	boolean isInstanceOfStringParamDef(Object o);

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */
	void assertInstanceOfStringParamDef(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "StringParamDef". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiConfigParameter.IFeaturesNames {
		/**
		 * Read by getDefaultValue, and must match the metamodel feature spelling exactly. Because
		 * this IFeaturesNames extends IApiConfigParameter.IFeaturesNames, the parent names can be
		 * reached through it as well. A constant declared here with a parent's name would hide the
		 * parent constant for code that refers to it through this interface.
		 */
		String defaultValue = "defaultValue";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#defaultValue "defaultValue"} on the provided
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The read feature value
	 */
	public String getDefaultValue(EObject owner);

}
