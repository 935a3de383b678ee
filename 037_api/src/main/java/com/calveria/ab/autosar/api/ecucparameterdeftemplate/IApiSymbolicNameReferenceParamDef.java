package com.calveria.ab.autosar.api.ecucparameterdeftemplate;

/**
 * API for dealing with EValueObject of SymbolicNameReferenceParamDef.<br/>As
 * recommended for the strict Ecore EObject occurrences manipulation, the current
 * interface also declares these specific utilities :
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
public interface IApiSymbolicNameReferenceParamDef
		extends IApiReferenceParamDef {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "SymbolicNameReferenceDef".
	 * 
	 * @accCode 21
	 */
	String TYPE_NAME_21 = "SymbolicNameReferenceDef";

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "SymbolicNameReferenceParamDef".
	 * 
	 * @accCode 30
	 */
	String TYPE_NAME_30 = "SymbolicNameReferenceParamDef";

	/**
	 * Tests whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits.
	 * 
	 * @param object
	 *            The evaluated EObject
	 * 
	 * @return True if the evaluated EObject can be correctly handled as an
	 *         occurrence of the Ecore EClass provided identified
	 */
	boolean isInstanceOfSymbolicNameReferenceParamDef(Object object);

}
