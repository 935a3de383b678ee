package com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type: NewIsOutside
 * This functions enables to only send data outside the min and max
 */
public interface IApiNewIsOutside extends IApiDataFilter {
    /**
     * Check if pTypeToBeChecked is a concrete instance of the type behind this interface
     * @param pTypeToBeChecked EObject to be tested
     * @return true if it is, false otherwise
     */
    boolean isInstanceOfNewIsOutside( Object pTypeToBeChecked );

    /**
     * At this level, this method assure that the type is the one corresponding to the interface... 
     * Otherwise, it can throw an exception... 
     * It can be used by sub interfaces to assure that the type that they want to cover (extends) is fitting
     * @param pTypeToBeChecked EObject to be tested
     * throws not an instance of exception
     */
    void assertInstanceOfNewIsOutside( EObject pTypeToBeChecked );
	
    /**
     * Get the max of the range
     * @param pNewIsOutsideFilter EObject behind the interface
     * @return max 
     */
    int getMax( EObject pNewIsOutsideFilter );

    /**
     * Get the min of the range
     * @param pNewIsOutsideFilter EObject behind the interface
     * @return min 
     */
    int getMin( EObject pNewIsOutsideFilter );

}
