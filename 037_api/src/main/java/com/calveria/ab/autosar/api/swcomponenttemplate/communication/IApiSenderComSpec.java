package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of SenderComSpec.<br/>As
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
public interface IApiSenderComSpec extends IApiPPortComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "SenderComSpec".
	 */
	public static final String TYPE_NAME = "SenderComSpec";

	public boolean isInstanceOfSenderComSpec(Object o);

	/**
	 * Tests for QueuedSenderComSpec, not for SenderComSpec itself.
	 */
	public boolean isInstanceOfQueuedSenderComSpec(Object o);

	public void assertInstanceOfSenderComSpec(EObject o);

	public EClass getEClass_SenderComSpec();

	public EObject getDataElement(EObject owner);

	/**
	 * Deprecated, so each call site compiles with a warning.
	 */
	@Deprecated
	public EObject getDataElementPrototype(EObject owner);

	/**
	 * Deprecated, so each call site compiles with a warning.
	 */
	@Deprecated
	public EObject getDataElementPPortPrototype(EObject owner);

	public EObject getTransmissionAcknowledge(EObject owner);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "SenderComSpec". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used.
	 */
	public interface IFeaturesNames extends IApiPPortComSpec.IFeaturesNames {
		/**
		 * Read by getDataElement. It has the same value as the receiver-side dataElement but is
		 * declared separately.
		 */
		public static final String dataElement = "dataElement";
		/**
		 * Read by getTransmissionAcknowledge. IApiUnqueuedSenderComSpec.IFeaturesNames extends
		 * this one and adds initValue.
		 */
		public static final String transmissionAcknowledge = "transmissionAcknowledge";
	}

}
