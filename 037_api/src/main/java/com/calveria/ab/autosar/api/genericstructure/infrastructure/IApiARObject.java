package com.calveria.ab.autosar.api.genericstructure.infrastructure;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ARObject.<br/>As recommended for the
 * strict Ecore EObject occurrences manipulation, the current interface also
 * declares these specific utilities :
 * <ul>
 * <li>
 * <b>isInstanceOfXxx</b> tests the EObject dynamic type and returns
 * <code>true</code> if it conforms.</li>
 * <li>
 * <b>assertInstanceOfXxx</b> is similar except that it throws an exception when
 * the provided EObject does not conform to the supposed Ecore type.</li>
 * <li><b>featureName</b> interface gathering the exact spec features names that
 * shall be used to deal with the occurrences content manipulation in the
 * provided API style.</li>
 * </ul>
 * 
 * @see IFeaturesNames
 */
public interface IApiARObject {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ARObject".
	 */
	public static final String TYPE_NAME = "ARObject";

	/**
	 * Checks whether the provided occurrence is an instance of an EClass that
	 * may be identified by the symbolic name it exhibits. If not, an assertion
	 * exception is thrown otherwise this utility operation does nothing.
	 * 
	 * @param o
	 *            The asserted EObject
	 */

	public void assertInstanceOfARObject(EObject o);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as "ARObject". To
	 * make a accessing types of the datamodel, the method getEReferenceType()
	 * from the Estructural feature on the specified EClass can be used.
	 */
	public interface IFeaturesNames {
		/**
		 * The IFeaturesNames of the ARObject subinterfaces here extend this one, so checksum and
		 * timestamp can be reached through each of them. Redeclaring either name in a subinterface
		 * would hide it there.
		 */
		public static final String checksum = "checksum";
		/**
		 * getTimestamp returns this value as javax.xml.datatype.XMLGregorianCalendar rather than
		 * java.util.Date, so callers convert it with toGregorianCalendar() when they need a
		 * Calendar.
		 */
		public static final String timestamp = "timestamp";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#checksum "checksum"} on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The String representing the checksum
	 */
	String getChecksum(EObject owner);

	/**
	 * Reads the feature declared as {@link IFeaturesNames#timestamp "timestamp"}
	 * on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The time expressed values
	 */
	XMLGregorianCalendar getTimestamp(EObject owner);

}
