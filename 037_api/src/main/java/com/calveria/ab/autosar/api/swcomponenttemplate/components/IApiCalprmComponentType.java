package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>CalprmComponentType</b>.
 *
 */
public interface IApiCalprmComponentType extends IApiComponentType {

	/**
	 * Hides the TYPE_NAME inherited from IApiComponentType, so each interface in this branch
	 * reports its own type name.
	 */
	String TYPE_NAME = "CalprmComponentType";

	/**
     * Check if pCalprmComponentType has a concrete type which matches {@link IApiCalprmComponentType}.
     * <p>If pCalprmComponentType is <code>null</code>, <code>false</code> is returned.
     *
     * @param pCalprmComponentType to be tested
     * @return <code>true</code> if pCalprmComponentType matches IApiCalprmComponentType, <code>false</code> otherwise
     */
 	boolean isInstanceOfCalprmComponentType( Object pCalprmComponentType );

    /**
     * Same method as {@link #isInstanceOfCalprmComponentType(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pCalprmComponentType to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfCalprmComponentType( EObject pCalprmComponentType );

		
	/**
	 * Adds no names of its own. Declaring it keeps IApiCalprmComponentType.IFeaturesNames
	 * resolving to names that include ports and the other inherited names.
	 */
	interface IFeaturesNames extends IApiComponentType.IFeaturesNames {
	}
	
}
