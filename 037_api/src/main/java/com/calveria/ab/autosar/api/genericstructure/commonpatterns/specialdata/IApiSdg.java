package com.calveria.ab.autosar.api.genericstructure.commonpatterns.specialdata;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of Sdg.<br/>As recommended for the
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
public interface IApiSdg extends IApiARObject {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "Sdg".
	 */
	public static final String TYPE_NAME = "Sdg";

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
	public boolean isInstanceOfSdg(Object o);

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */
	public void assertInstanceOfSdg(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "Sdg". To
	 * make a accessing types of the datamodel, the method getEReferenceType()
	 * from the Estructural feature on the specified EClass can be used
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * As in the other IFeaturesNames, these strings go to lookups by feature name, so they
		 * must equal the metamodel names character for character. The constant names serve Java
		 * callers only. ARObject's checksum and timestamp are inherited through the parent
		 * interface.
		 */
		public static final String adminData = "adminData";
		/**
		 * Read by getGid. It is the only Sdg feature with a getter in this interface; the other
		 * features here are offered only as names.
		 */
		public static final String gid = "gid";
		public static final String sdgContentsForSdgs = "sdgContentsForSdgs";
		public static final String sdgContentsType = "sdgContentsType";
		public static final String sdgCaption = "sdgCaption";
		public static final String sdgs = "sdgs";
		public static final String sdgCaptionRef = "sdgCaptionRef";
	}

	/**
	 * Reads the feature declared as {@link IFeaturesNames#gid "gid"} on the
	 * provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The read feature value
	 */
	String getGid(EObject owner);

}
