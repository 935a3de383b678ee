package com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of Identifiable.<br/>As recommended for the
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
public interface IApiIdentifiable extends IApiARObject {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "Identifiable".
	 */
	public static final String TYPE_NAME = "Identifiable";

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
	public boolean isInstanceOfIdentifiable(Object o);

	/**
	 * Unlike isInstanceOfIdentifiable, which takes any Object and returns a boolean, this
	 * assertion takes an EObject and throws when the type does not conform.
	 */
	public void assertInstanceOfIdentifiable(EObject o);

	/**
	 * Gives the Identifiable EClass, on which the names in IFeaturesNames can be resolved, for
	 * example with EClass.getEStructuralFeature(String). Calling getEReferenceType() on a
	 * resulting reference gives its target type.
	 */
	public EClass getEClass_Identifiable();

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "Identifiable". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * shortName and uuid are the only names here with both a getter and a setter. adminData,
		 * desc and category have getters only.
		 */
		public static final String shortName = "shortName";
		/**
		 * longName has no dedicated getter in this interface.
		 */
		public static final String longName = "longName";
		public static final String desc = "desc";
		public static final String category = "category";
		/**
		 * This is the same string as IApiAUTOSAR.IFeaturesNames.adminData, but the two are
		 * separate declarations in unrelated interfaces.
		 */
		public static final String adminData = "adminData";
		public static final String uuid = "uuid";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#shortName "shortName"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The String representing the shortname value to return
	 */
	String getShortName(EObject owner);

	/**
	 * Replaces the feature declared as
	 * {@link IFeaturesNames#shortName "shortName"} on the provided occurrence
	 * by the new provided value value.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * @param source
	 *            The new value to replace
	 */
	void setShortName(EObject owner, String source);

	/**
	 * Reads the feature declared as {@link IFeaturesNames#uuid "uuid"} on the
	 * provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The String representing the UID as a value to return
	 */
	public String getUuid(EObject owner);

	/**
	 * Replaces the feature declared as {@link IFeaturesNames#uuid "uuid"} on
	 * the provided occurrence by the new provided value value.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * @param source
	 *            The new simple value to replace the currently content in the
	 *            provided occurrence
	 */
	public void setUuid(EObject owner, String source);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#adminData "adminData"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * @return The adminData object
	 */
	public EObject getAdminData(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#desc "desc"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * @return The description value
	 */
	public String getDesc(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#category "category"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * @return The category String value
	 */
	public String getCategory(EObject owner);

}
