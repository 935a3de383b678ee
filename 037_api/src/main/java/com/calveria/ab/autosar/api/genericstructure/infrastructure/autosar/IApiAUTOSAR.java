package com.calveria.ab.autosar.api.genericstructure.infrastructure.autosar;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of AUTOSAR.<br/>As recommended for the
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
public interface IApiAUTOSAR extends IApiARObject {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "AUTOSAR".
	 */
	public static final String TYPE_NAME = "AUTOSAR";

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
	public boolean isInstanceOfAUTOSAR(Object o);

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */
	public void assertInstanceOfAUTOSAR(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "AUTOSAR". To
	 * make a accessing types of the datamodel, the method getEReferenceType()
	 * from the Estructural feature on the specified EClass can be used
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * Read by getAdminData. ARObject's checksum and timestamp are inherited through the parent
		 * IFeaturesNames. This is unrelated to Identifiable's adminData, because AUTOSAR does not
		 * extend Identifiable.
		 */
		public static final String adminData = "adminData";
		/**
		 * Read by getTopLevelPackages, which returns an array of the packages at root level.
		 */
		public static final String topLevelPackages = "topLevelPackages";
		/**
		 * arPackages has no dedicated getter in this interface. It is a separate feature name from
		 * topLevelPackages.
		 */
		public static final String arPackages = "arPackages";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#adminData "adminData"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 *            
	 * @return The AdminData 
	 */
	EObject getAdminData(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#topLevelPackages "topLevelPackages"} on the
	 * provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return List of packages located on the root level 
	 */
	EObject[] getTopLevelPackages(EObject owner);

}
