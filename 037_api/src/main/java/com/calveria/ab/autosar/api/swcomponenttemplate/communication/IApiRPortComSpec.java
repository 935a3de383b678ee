package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of RPortComSpec.<br/>As
 * recommended for the strict Ecore EObject occurrences manipulation, the
 * current interface also declares these specific utilities :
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
 */
public interface IApiRPortComSpec extends IApiARObject {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "RPortComSpec".
	 */
	public static final String TYPE_NAME = "RPortComSpec";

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
	public boolean isInstanceOfRPortComSpec(Object o);

	/**
	 * Throws when o does not conform. isInstanceOfRPortComSpec above answers the same question
	 * without throwing and also accepts values that are not EObjects.
	 */
	public void assertInstanceOfRPortComSpec(EObject o);

	/**
	 * Reads the feature named by IFeaturesNames.rPortPrototype below.
	 */
	public EObject getRPortPrototype(EObject owner);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "RPortComSpec". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		/**
		 * Read by getRPortPrototype. The receiver and client ComSpec IFeaturesNames extend this
		 * one, so rPortPrototype can be reached through all of them.
		 */
		public static final String rPortPrototype = "rPortPrototype";
	}

}
