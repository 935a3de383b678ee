package com.calveria.ab.autosar.api.genericstructure.commonpatterns.admindata;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of AdminData.<br/>As recommended for the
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
public interface IApiAdminData extends IApiARObject {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "AdminData".
	 */
	public static final String TYPE_NAME = "AdminData";

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */
	public void assertInstanceOfAdminData(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "AdminData".
	 * To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * Each value here is a feature name looked up on AdminData occurrences, and only the value
		 * counts: a constant name may be spelled differently from its value. aUTOSAR keeps the
		 * lowercase-first form of the class name AUTOSAR, the same value as IApiARPackage's
		 * autosar constant.
		 */
		public static final String aUTOSAR = "aUTOSAR";
		public static final String identifable = "identifiable";
		public static final String language = "language";
		/**
		 * usedLanguages and docRevisions have no dedicated getter in this interface; getSdgs is
		 * the only one.
		 */
		public static final String usedLanguages = "usedLanguages";
		public static final String docRevisions = "docRevisions";
		public static final String sdgs = "sdgs";
	}

	/**
	 * If reading the feature declared as
	 * {@link IFeaturesNames#sdgs "sdgs"} on a given AdminData occurrence
	 * all its values.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The list of features values
	 */
	EObject[] getSdgs(EObject owner);

}
