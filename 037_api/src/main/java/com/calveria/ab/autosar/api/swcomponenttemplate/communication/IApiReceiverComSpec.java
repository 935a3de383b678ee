package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ReceiverComSpec.<br/>As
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
public interface IApiReceiverComSpec extends IApiRPortComSpec {
	/**
	 * Provides the symbolic name of the EClass that conforms to the supported
	 * Ecore subset whose name is "ReceiverComSpec".
	 */
	public static final String TYPE_NAME = "ReceiverComSpec";

	public boolean isInstanceOfReceiverComSpec(Object o);

	public void assertInstanceOfReceiverComSpec(EObject o);

	/**
	 * Gives the EClass on which these names are resolved. getDataElementPrototype and
	 * getDataElementRPortPrototype have no entry in IFeaturesNames.
	 */
	public EClass getEClass_ReceiverComSpec();

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#dataElement "dataElement"} on a given
	 * ReceiverComSpec occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return the data element object
	 */
	public EObject getDataElement(EObject owner);

	/**
	 * Reads the feature declared as
	 * {@link IFeaturesNames#filter "filter"} on a given ReceiverComSpec
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return the filter value
	 */
	public EObject getFilter(EObject owner);

	/**
	 * Reads the data element prototype on a given ReceiverComSpec
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return the data element prototype
	 */
	@Deprecated
	public EObject getDataElementPrototype(EObject owner);

	/**
	 * Reads the data element RPort prototype on a given ReceiverComSpec
	 * occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return the data element port prototype RPort
	 */
	@Deprecated
	public EObject getDataElementRPortPrototype(EObject owner);

	/**
	 * Provides an interface gathers all the Ecore feature symbolic names
	 * available for the occurrences of the EClass identified as
	 * "ReceiverComSpec". To make a accessing types of the datamodel, the
	 * method getEReferenceType() from the Estructural feature on the specified
	 * EClass can be used.
	 */
	public interface IFeaturesNames extends IApiRPortComSpec.IFeaturesNames {
		/**
		 * Read by getDataElement. IApiSenderComSpec declares the same string in its own
		 * IFeaturesNames, because the receiver and sender hierarchies share only ARObject's names.
		 */
		public static final String dataElement = "dataElement";
		/**
		 * Read by getFilter. The queued and unqueued receiver IFeaturesNames extend this
		 * interface, so dataElement and filter can be reached through both.
		 */
		public static final String filter = "filter";
	}

}
