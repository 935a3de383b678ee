package com.calveria.ab.autosar.api.swcomponenttemplate.composition;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>DelegationConnectorPrototype</b>.
 *
 */
public interface IApiDelegationConnectorPrototype extends IApiConnectorPrototype {

	/**
	 * Hides IApiConnectorPrototype.TYPE_NAME. The isInstanceOf check below takes an EObject rather
	 * than the Object its siblings take, so callers holding an Object must cast first.
	 */
	String TYPE_NAME = "DelegationConnectorPrototype";

	/**
     * Check if pDelegationConnectorPrototype has a concrete type which matches {@link IApiDelegationConnectorPrototype}.
     * <p>If pDelegationConnectorPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pDelegationConnectorPrototype to be tested
     * @return <code>true</code> if pDelegationConnectorPrototype matches IApiDelegationConnectorPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfDelegationConnectorPrototype( EObject pDelegationConnectorPrototype );

    /**
     * Same method as {@link #isInstanceOfDelegationConnectorPrototype(EObject)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pDelegationConnectorPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfDelegationConnectorPrototype( EObject pDelegationConnectorPrototype );

	/**
	 * Get the internal component and {@link PortPrototype} of what we be connected to.
	 * 
	 * @param pDelegationConnectorPrototype
	 * @return the part
	 */
	EObject getInnerPort( EObject pDelegationConnectorPrototype );
	
	/**
	 * Get the outer {@link PortPrototype} of what we be connected to.
	 * 
	 * @param pDelegationConnectorPrototype
	 * @return the part
	 */
	EObject getOuterPort( EObject pDelegationConnectorPrototype );

	/**
	 * Adds innerPort and outerPort to the inherited compositionType, type and IApiIdentifiable
	 * names, beside getInnerPort and getOuterPort.
	 */
	interface IFeaturesNames extends IApiConnectorPrototype.IFeaturesNames {
		 String innerPort = "innerPort";
		 String outerPort = "outerPort";
	}
}
