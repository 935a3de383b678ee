package com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type: MaskedNewEqualsXFilter
 */
public interface IApiMaskedNewEqualsX extends IApiDataFilter {
    /**
     * Check if pTypeToBeChecked is a concrete instance of the type behind this interface
     * @param pTypeToBeChecked EObject to be tested
     * @return true if it is, false otherwise
     */
    boolean isInstanceOfMaskedNewEqualsX( Object pTypeToBeChecked );

    /**
     * At this level, this method assure that the type is the one corresponding to the interface... 
     * Otherwise, it can throw an exception... 
     * It can be used by sub interfaces to assure that the type that they want to cover (extends) is fitting
     * @param pTypeToBeChecked EObject to be tested
     * throws not an instance of exception
     */
    void assertInstanceOfMaskedNewEqualsX( EObject pTypeToBeChecked );
	
    /**
     * Get the mask to be applied to the data
     * @param pMaskedNewEqualsXFilter EObject behind the interface
     * @return mask 
     */
    int getMask( EObject pMaskedNewEqualsXFilter );

    /**
     * Get x 
     * @param pMaskedNewEqualsXFilter EObject behind the interface
     * @return x
     */
    int getX( EObject pMaskedNewEqualsXFilter );


}
