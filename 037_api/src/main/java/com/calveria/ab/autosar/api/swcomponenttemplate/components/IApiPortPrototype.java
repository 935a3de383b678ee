package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>PortPrototype</b>.
 *
 */
public interface IApiPortPrototype extends IApiIdentifiable {

	/**
	 * Shared base name. PPortPrototype and RPortPrototype each hide it with their own TYPE_NAME.
	 */
	String TYPE_NAME = "PortPrototype";

	/**
     * Check if pPortPrototype has a concrete type which matches {@link IApiPortPrototype}.
     * <p>If pPortPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pPortPrototype to be tested
     * @return <code>true</code> if pPortPrototype matches IApiPortPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfPortPrototype( Object pPortPrototype );

    /**
     * Same method as {@link #isInstanceOfPortPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pPortPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfPortPrototype( EObject pPortPrototype );

	/**
	 * Get the Component Type of the port.
	 * @param pPortPrototype
	 */
	EObject getComponentType( EObject pPortPrototype );
	
	/**
	 * Extends IApiIdentifiable.IFeaturesNames. IApiPPortPrototype.IFeaturesNames builds on this
	 * one, but IApiRPortPrototype.IFeaturesNames does not.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String componentType = "componentType";		
		String annotations = "annotations"; 
	}
	
}
