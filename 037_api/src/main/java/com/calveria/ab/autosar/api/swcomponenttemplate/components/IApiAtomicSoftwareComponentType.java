package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>AtomicSoftwareComponentType</b>.
 *
 */
public interface IApiAtomicSoftwareComponentType extends IApiComponentType {

	/**
	 * Hides IApiComponentType.TYPE_NAME: read through this interface it gives
	 * "AtomicSoftwareComponentType", read through the parent it stays "ComponentType".
	 */
	String TYPE_NAME = "AtomicSoftwareComponentType";

	/**
     * Check if pAtomicSoftwareComponentType has a concrete type which matches {@link IApiAtomicSoftwareComponentType}.
     * <p>If pAtomicSoftwareComponentType is <code>null</code>, <code>false</code> is returned.
     *
     * @param pAtomicSoftwareComponentType to be tested
     * @return <code>true</code> if pAtomicSoftwareComponentType matches IApiAtomicSoftwareComponentType, <code>false</code> otherwise
     */
 	boolean isInstanceOfAtomicSoftwareComponentType( Object pAtomicSoftwareComponentType );

    /**
     * Same method as {@link #isInstanceOfAtomicSoftwareComponentType(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pAtomicSoftwareComponentType to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfAtomicSoftwareComponentType( EObject pAtomicSoftwareComponentType );

		
	/**
	 * Extends the parent names, so ports and every inherited name stay reachable here beside
	 * measurables.
	 */
	interface IFeaturesNames extends IApiComponentType.IFeaturesNames {
		String measurables = "measurables";
	}
	
}
