package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of QueuedReceiverComSpec.<br/>As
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
 * @see IFeaturesNames
 */

public interface IApiQueuedReceiverComSpec extends IApiReceiverComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "QueuedReceiverComSpec".
	 */
	public static final String TYPE_NAME = "QueuedReceiverComSpec";

	/**
	 * Takes any Object, so values that are not EObjects can be tested without casting.
	 */
	public boolean isInstanceOfQueuedReceiverComSpec(Object o);

	public void assertInstanceOfQueuedReceiverComSpec(EObject o);

	/**
	 * Gives the EClass on which the IFeaturesNames values below can be resolved.
	 */
	public EClass getEClass_QueuedReceiverComSpec();

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "QueuedReceiverComSpec". To make a accessing types of the datamodel, the
	 * method getEReferenceType() from the Estructural feature on the specified
	 * EClass can be used.
	 */
	public interface IFeaturesNames extends IApiReceiverComSpec.IFeaturesNames {
		/**
		 * Read by getQueueLength below, which returns a boxed Integer, so unboxing a null result
		 * throws NullPointerException. IApiServerComSpec declares the same string separately,
		 * because the two share only ARObject's names.
		 */
		public static final String queueLength = "queueLength";
	}

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#queueLength "queueLength"} on a given
	 * QueuedReceiverComSpec occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The queue length value
	 */
	public Integer getQueueLength(EObject owner);

}
