package com.calveria.ab.autosar.api.swcomponenttemplate.composition;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>ComponentPrototype</b>.
 *
 */
public interface IApiComponentPrototype extends IApiIdentifiable {

	/**
	 * This interface extends IApiIdentifiable, not IApiComponentType, so this name is separate
	 * from "ComponentType", which getType returns an instance of.
	 */
	String TYPE_NAME = "ComponentPrototype";

	/**
     * Check if pComponentPrototype has a concrete type which matches {@link IApiComponentPrototype}.
     * <p>If pComponentPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pComponentPrototype to be tested
     * @return <code>true</code> if pComponentPrototype matches IApiComponentPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfComponentPrototype( Object pComponentPrototype );

    /**
     * Same method as {@link #isInstanceOfComponentPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pComponentPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfComponentPrototype( EObject pComponentPrototype );

	/**
	 * Find the {@link CompositionType} that contains the {@link ComponentPrototype}.
	 * @param pComponentPrototype
	 */
	EObject getCompositionType( EObject pComponentPrototype );
	
	/**
	 * Get the component type of the component prototype
	 * {@link ComponentType}.
	 * 
	 * @param pComponentPrototype 
	 */
	EObject getType( EObject pComponentPrototype );
	
	/**
	 * Adds type to the IApiIdentifiable names. IApiConnectorPrototype.IFeaturesNames declares a
	 * field with the same value, but the two are separate fields.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String type = "type";
	}

}
