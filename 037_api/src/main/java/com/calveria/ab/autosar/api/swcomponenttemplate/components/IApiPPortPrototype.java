package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>PPortPrototype</b>.
 *
 */
public interface IApiPPortPrototype extends IApiPortPrototype {

	/**
	 * Hides IApiPortPrototype.TYPE_NAME ("PortPrototype") for code that reads it through this
	 * interface.
	 */
	String TYPE_NAME = "PPortPrototype";

	/**
     * Check if pPPortPrototype has a concrete type which matches {@link IApiPPortPrototype}.
     * <p>If pPPortPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pPPortPrototype to be tested
     * @return <code>true</code> if pPPortPrototype matches IApiPPortPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfPPortPrototype( Object pPPortPrototype );

    /**
     * Same method as {@link #isInstanceOfPPortPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pPPortPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfPPortPrototype( EObject pPPortPrototype );

	/**
	 * 
	 * @return The java class of the dedicated runtime MM
	 */
	@SuppressWarnings("unchecked")
    <T extends EObject> Class<T> getTypeClass_PPortPrototype();

	/**
	 * Get the provided/offered {@code PortInterface} of this {@link PPortPrototype}.
	 * @param pPPortPrototype
	 */
	EObject getProvidedInterface( EObject pPPortPrototype );

	
	/**
	 * Returns an array, unlike getProvidedInterface, which returns a single object. The matching
	 * feature name declared below is providedComSpecs.
	 */
	EObject[] getProvidedComSpecs( EObject pPPortPrototype );

	/**
	 * Interface for the class attributes of PPortPrototype.
	 */
	interface IFeaturesNames extends IApiPortPrototype.IFeaturesNames {
		/**
		 * Names for the provided side. IApiRPortPrototype uses requiredComSpecs and
		 * requiredInterface for the same roles.
		 */
		String providedComSpecs = "providedComSpecs";
		String providedInterface = "providedInterface";
	}
}
