package com.calveria.ab.autosar.api.swcomponenttemplate.composition;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>AssemblyConnectorPrototype</b>.
 *
 */
public interface IApiAssemblyConnectorPrototype extends IApiConnectorPrototype {

	/**
	 * Hides IApiConnectorPrototype.TYPE_NAME. No nested IFeaturesNames is declared here, so
	 * IApiAssemblyConnectorPrototype.IFeaturesNames resolves to the inherited
	 * IApiConnectorPrototype one, which has no provider or requester names.
	 */
	String TYPE_NAME = "AssemblyConnectorPrototype";

	/**
     * Check if pAssemblyConnectorPrototype has a concrete type which matches {@link IApiAssemblyConnectorPrototype}.
     * <p>If pAssemblyConnectorPrototype is <code>null</code>, <code>false</code> is returned.
     *
     * @param pAssemblyConnectorPrototype to be tested
     * @return <code>true</code> if pAssemblyConnectorPrototype matches IApiAssemblyConnectorPrototype, <code>false</code> otherwise
     */
 	boolean isInstanceOfAssemblyConnectorPrototype( Object pAssemblyConnectorPrototype );

    /**
     * Same method as {@link #isInstanceOfAssemblyConnectorPrototype(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pAssemblyConnectorPrototype to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfAssemblyConnectorPrototype( EObject pAssemblyConnectorPrototype );

	/**
	 * Get the {@link ComponentPrototype} and {@link PortPrototype} of what we be connected to, the "provider".
	 * 
	 * @param pAssemblyConnectorPrototype
	 * @return the part
	 */
	EObject getProvider( EObject pAssemblyConnectorPrototype );
	
	/**
	 * Get the {@link ComponentPrototype} and {@link PortPrototype} of what we be connected to, the "requester".
	 * 
	 * @param pAssemblyConnectorPrototype
	 * @return the part
	 */
	EObject getRequester( EObject pAssemblyConnectorPrototype );

}
