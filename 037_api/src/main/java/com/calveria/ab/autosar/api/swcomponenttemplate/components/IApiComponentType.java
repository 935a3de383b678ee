package com.calveria.ab.autosar.api.swcomponenttemplate.components;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>ComponentType</b>.
 *
 */
public interface IApiComponentType extends IApiARElement {

	/**
	 * Base name for this branch. The atomic, calprm and composition subinterfaces each declare
	 * their own TYPE_NAME, which hides this one.
	 */
	String TYPE_NAME = "ComponentType";

	/**
     * Check if pComponentType has a concrete type which matches {@link IApiComponentType}.
     * <p>If pComponentType is <code>null</code>, <code>false</code> is returned.
     *
     * @param pComponentType to be tested
     * @return <code>true</code> if pComponentType matches IApiComponentType, <code>false</code> otherwise
     */
 	boolean isInstanceOfComponentType( Object pComponentType );

    /**
     * Same method as {@link #isInstanceOfComponentType(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pComponentType to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfComponentType( EObject pComponentType );

	/**
	 * 
	 * @return The java class of the dedicated runtime MM
	 */
	@SuppressWarnings("unchecked")
    <T extends EObject> Class<T> getTypeClass();

	/**
	 * Get the ports of {@code pComponentType} of type {@link PPortPrototype} or {@link RPortPrototype}.
	 * 
	 * @param pComponentType
	 * @return array of {@link EObject}
	 */
	EObject[] getPorts( EObject pComponentType );
	
	/**
	 * Extends IApiARElement.IFeaturesNames, so those names are reachable here and through every
	 * subinterface's IFeaturesNames that extends this one.
	 */
	interface IFeaturesNames extends IApiARElement.IFeaturesNames {
		String ports = "ports";
	}
	
	/**
	 * @return the types inherited by ComponentType
	 */
	List<Class<?>> getInheritedTypes_ComponentType();
	
}
