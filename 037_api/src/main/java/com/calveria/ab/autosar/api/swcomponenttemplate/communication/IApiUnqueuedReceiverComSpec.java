package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of UnqueuedReceiverComSpec.<br/>As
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

public interface IApiUnqueuedReceiverComSpec extends IApiReceiverComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "UnqueuedReceiverComSpec".
	 */
	public static final String TYPE_NAME = "UnqueuedReceiverComSpec";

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
	public boolean isInstanceOfUnqueuedReceiverComSpec(Object o);

	public void assertInstanceOfUnqueuedReceiverComSpec(EObject o);

	public EClass getEClass_UnqueuedReceiverComSpec();

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "UnqueuedReceiverComSpec". To make a accessing types of the datamodel,
	 * the method getEReferenceType() from the Estructural feature on the
	 * specified EClass can be used.
	 */
	public interface IFeaturesNames extends IApiReceiverComSpec.IFeaturesNames {
		/**
		 * Each name here has a getter after this interface. All three add to the dataElement and
		 * filter names inherited from IApiReceiverComSpec.
		 */
		public static final String aliveTimeout = "aliveTimeout";
		public static final String initValue = "initValue";
		public static final String resyncTime = "resyncTime";
	}

	/**
	 * The Double results here are boxed; unboxing a null result throws NullPointerException.
	 */
	Double getAliveTimeout(EObject owner);

	/**
	 * initValue is read as an EObject, not as a simple value.
	 */
	EObject getInitValue(EObject owner);

	Double getResyncTime(EObject owner);
}
