package com.calveria.ab.autosar.api.swcomponenttemplate.communication;

import org.eclipse.emf.ecore.EObject;

/**
 * API for dealing with EValueObject of ModeSwitchedAckRequest.<br/>As
 * recommended for the strict Ecore EObject occurrences manipulation, the
 * current interface also declares these specific utilities :
 * <ul>
 * <li>
 * <b>isInstanceOfXxx</b> tests the EObject dynamic type and returns
 * <code>true</code> if it conforms.</li>
 * <li>
 * <b>assertInstanceOfXxx</b> is similar except that it throws an exception when
 * the provided EObject does not conform to the supposed Ecore type.</li>
 * </ul>
 */
public interface IApiModeSwitchedAckRequest {

	public void assertInstanceOfModeSwitchedAckRequest(EObject o);

	/**
	 * Takes an EObject. This interface extends no ARObject API, so it has no inherited names or
	 * getters.
	 */
	public boolean isInstanceOfModeSwitchedAckRequest(EObject o);

	/**
	 * Returns a boxed Double; unboxing a null result throws NullPointerException.
	 */
	public Double getTimeout(EObject owner);

	public EObject getModeSwitchComSpec(EObject owner);

}
