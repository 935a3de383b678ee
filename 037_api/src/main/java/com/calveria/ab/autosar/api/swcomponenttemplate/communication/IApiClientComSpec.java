package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ClientComSpec.<br/>As recommended for
 * the strict Ecore EObject occurrences manipulation, the current interface also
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
 */
public interface IApiClientComSpec extends IApiRPortComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ClientComSpec".
	 */
	public static final String TYPE_NAME = "ClientComSpec";

	/**
	 * Takes any Object, so it can be called on values that are not EObjects without casting.
	 */
	public boolean isInstanceOfClientComSpec(Object o);

	public void assertInstanceOfClientComSpec(EObject o);

	public EClass getEClass_ClientComSpec();

	/**
	 * Reads the feature named by IFeaturesNames.operation below.
	 */
	public EObject getOperation(EObject owner);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "ClientComSpec". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used.
	 */
	public interface IFeaturesNames extends IApiRPortComSpec.IFeaturesNames {
		/**
		 * This is the same string as IApiServerComSpec.IFeaturesNames.operation. Client and server
		 * ComSpec names share only ARObject's names, so each declares it separately.
		 */
		public static final String operation = "operation";
	}

}
