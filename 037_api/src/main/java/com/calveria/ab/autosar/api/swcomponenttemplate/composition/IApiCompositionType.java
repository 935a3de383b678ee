package com.calveria.ab.autosar.api.swcomponenttemplate.composition;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiComponentType;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type <b>CompositionType</b>.
 *
 */
public interface IApiCompositionType extends IApiComponentType {

	/**
	 * Hides IApiComponentType.TYPE_NAME. A composition is also a component type, so it inherits
	 * getPorts and the ports name.
	 */
	String TYPE_NAME = "CompositionType";

	/**
     * Check if pCompositionType has a concrete type which matches {@link IApiCompositionType}.
     * <p>If pCompositionType is <code>null</code>, <code>false</code> is returned.
     *
     * @param pCompositionType to be tested
     * @return <code>true</code> if pCompositionType matches IApiCompositionType, <code>false</code> otherwise
     */
 	boolean isInstanceOfCompositionType( Object pCompositionType );

    /**
     * Same method as {@link #isInstanceOfCompositionType(Object)} but this one throws an exception:
     * {@link DoesNotRespectProfileException} when the type check fails.
     * 
     * @param pCompositionType to be tested
     * @throws DoesNotRespectProfileException
     */
	void assertInstanceOfCompositionType( EObject pCompositionType );

	/**
		 * Get the components of {@code pCompositionType}.
		 * 
		 * @param pCompositionType
		 * @return array of {@link ComponentPrototype}
		 */
		EObject[] getComponents( EObject pCompositionType );
	/**
	 * Members classes of every {@link IApiCompositionType}.
	 */
	public interface IFeaturesNames extends IApiComponentType.IFeaturesNames {
		 /**
		  * These join ports and the other inherited names. They sit beside getComponents and
		  * getConnectors, which both return arrays.
		  */
		 String components = "components";
		 String connectors = "connectors";
	}

	/**
	 * Get the connectors of {@code pCompositionType}.
	 * 
	 * @param pCompositionType
	 * @return array of {@link ConnectorPrototype}
	 */
	EObject[] getConnectors( EObject pCompositionType );
	
	
	

}
