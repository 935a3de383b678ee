package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>RPortPrototype</b>.
 *
 */
public interface IApiRPortPrototype extends IApiPortPrototype {

	/**
	 * Hides IApiPortPrototype.TYPE_NAME for code that reads it through this interface.
	 */
	String TYPE_NAME = "RPortPrototype";

	/**
     * Check if pRPortPrototype has a concrete type which matches {@link IApiRPortPrototype}.
     * <p>If pRPortPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pRPortPrototype to be tested
     * @return <code>true</code> if pRPortPrototype matches IApiRPortPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfRPortPrototype( Object pRPortPrototype );

    /**
     * Same method as {@link #isInstanceOfRPortPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pRPortPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfRPortPrototype( EObject pRPortPrototype );

	/**
	 * 
	 * @return The java class of the dedicated runtime MM
	 */
	@SuppressWarnings("unchecked")
    <T extends EObject> Class<T> getTypeClass_RPortPrototype();

	/**
	 * Get the required/requested {@code PortInterface} of this {@link RPortPrototype}.
	 * 
	 * @param pRPortPrototype
	 */
	EObject getRequiredInterface(EObject pRPortPrototype);
	
	/**
	 * Array result, like getProvidedComSpecs on the provided side. The matching feature name is
	 * requiredComSpecs.
	 */
	EObject[] getRequiredComSpecs(EObject pRPortPrototype);

	/**
	 * Extends nothing and hides the inherited nested interface. componentType, annotations and the
	 * IApiIdentifiable names are therefore not reachable as IApiRPortPrototype.IFeaturesNames;
	 * read them from IApiPortPrototype.IFeaturesNames.
	 */
	interface IFeaturesNames {
		String requiredComSpecs = "requiredComSpecs";
		String requiredInterface = "requiredInterface";
	}

}
