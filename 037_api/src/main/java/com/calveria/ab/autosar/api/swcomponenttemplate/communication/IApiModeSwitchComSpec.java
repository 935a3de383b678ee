package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ModeSwitchComSpec.<br/>As recommended
 * for the strict Ecore EObject occurrences manipulation, the current interface
 * also declares these specific utilities :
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
public interface IApiModeSwitchComSpec extends IApiPPortComSpec {

	/**
	 * This interface declares no TYPE_NAME or IFeaturesNames, so IApiModeSwitchComSpec.TYPE_NAME
	 * resolves to the inherited "PPortComSpec".
	 */
	public void assertInstanceOfModeSwitchComSpec(EObject o);

	/**
	 * Takes an EObject, unlike the Object-typed tests of other ComSpec interfaces, so callers
	 * holding a plain Object must cast first.
	 */
	public boolean isInstanceOfModeSwitchComSpec(EObject o);

	/**
	 * Reads the queue length on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The queue length value
	 */
	public Integer getQueueLength(EObject owner);

	/**
	 * Reads the mode switched acknowledgement on the provided occurrence.
	 * 
	 * @param owner
	 *            The manipulated EObject.
	 * 
	 * @return The mode switched acknowledgement
	 */
	public EObject getModeSwitchedAck(EObject owner);
}
