package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ServerComSpec.<br/>As recommended for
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
 * @see IFeaturesNames
 */
public interface IApiServerComSpec extends IApiPPortComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ServerComSpec".
	 */
	public static final String TYPE_NAME = "ServerComSpec";

	public void assertInstanceOfServerComSpec(EObject o);

	public boolean isInstanceOfServerComSpec(Object o);

	public EClass getEClass_ServerComSpec();

	public EObject getOperationPrototype(EObject owner);

	public EObject getOperationPPortPrototype(EObject owner);

	/**
	 * Returns a boxed Integer; unboxing a null result throws NullPointerException.
	 */
	public Integer getQueueLength(EObject owner);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "ServerComSpec". To make a accessing types of the datamodel, the method
	 * getEReferenceType() from the Estructural feature on the specified EClass
	 * can be used
	 */
	public interface IFeaturesNames extends IApiPPortComSpec.IFeaturesNames {
		/**
		 * The feature is named operation, while the getters above are getOperationPrototype and
		 * getOperationPPortPrototype. No getter here is called getOperation.
		 */
		public static final String operation = "operation";
		/**
		 * This is the same string as IApiQueuedReceiverComSpec's queueLength, declared separately
		 * because the two share only ARObject's names.
		 */
		public static final String queueLength = "queueLength";
	}
}
