package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of UnqueuedSenderComSpec.<br/>As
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
public interface IApiUnqueuedSenderComSpec extends IApiSenderComSpec {

	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "UnqueuedSenderComSpec".
	 */
	public static final String TYPE_NAME = "UnqueuedSenderComSpec";

	public void assertInstanceOfUnqueuedSenderComSpec(EObject o);

	public boolean isInstanceOfUnqueuedSenderComSpec(Object o);

	public EClass getEClass_UnqueuedSenderComSpec();

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "UnqueuedSenderComSpec". To make a accessing types of the datamodel, the
	 * method getEReferenceType() from the Estructural feature on the specified
	 * EClass can be used.
	 */
	public interface IFeaturesNames extends IApiSenderComSpec.IFeaturesNames {
		/**
		 * This is the same string as IApiUnqueuedReceiverComSpec's initValue, declared separately.
		 * The flag read by getCanInvalidate has no constant here.
		 */
		public static final String initValue = "initValue";
	}

	/**
	 * Reads whether the provided UnqueuedSenderComSpec occurrence can
	 * invalidate its value.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The can invalidate flag
	 */
	public boolean getCanInvalidate(EObject owner);

	/**
	 * Returns initValue as an EObject, like the receiver counterpart does.
	 */
	public EObject getInitValue(EObject owner);

}
