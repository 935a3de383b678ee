package com.calveria.ab.autosar.api.swcomponenttemplate.composition;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>ConnectorPrototype</b>.
 *
 */
public interface IApiConnectorPrototype extends IApiIdentifiable {

	/**
	 * The assembly and delegation connector interfaces each hide this with their own TYPE_NAME.
	 */
	String TYPE_NAME = "ConnectorPrototype";

	/**
     * Check if pConnectorPrototype has a concrete type which matches {@link IApiConnectorPrototype}.
     * <p>If pConnectorPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pConnectorPrototype to be tested
     * @return <code>true</code> if pConnectorPrototype matches IApiConnectorPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfConnectorPrototype( Object pConnectorPrototype );

    /**
     * Same method as {@link #isInstanceOfConnectorPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pConnectorPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfConnectorPrototype( EObject pConnectorPrototype );

	/**
	 * Find the {@link CompositionType} in which is the {@link ConnectorPrototype}.
	 * 
	 * @param pConnectorPrototype
	 * @return the {@link CompositionType}
	 */
	EObject getCompositionType( EObject pConnectorPrototype );
	
	/**
	 * Extended by IApiDelegationConnectorPrototype.IFeaturesNames. IApiAssemblyConnectorPrototype
	 * declares none and inherits this one unchanged.
	 */
	interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
		String compositionType = "compositionType";
		/**
		 * Same value as IApiComponentPrototype.IFeaturesNames.type, but declared in an unrelated
		 * nested interface.
		 */
		String type = "type";
	}

}
