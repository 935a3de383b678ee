package com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type: OneEveryNFilter
 * Out of every period values, only one matters
 * and the offset tells where to start the count
 */
public interface IApiOneEveryN extends IApiDataFilter {
    /**
     * Check if pTypeToBeChecked is a concrete instance of the type behind this interface
     * @param pTypeToBeChecked EObject to be tested
     * @return true if it is, false otherwise
     */
    boolean isInstanceOfOneEveryN( Object pTypeToBeChecked );

    /**
     * At this level, this method assures that the type is the one corresponding to the interface... 
     * Otherwise, it can throw an exception... 
     * It can be used by sub interfaces to assure that the type that they want to cover (extends) is fitting
     * @param pTypeToBeChecked EObject to be tested
     * throws not an instance of exception
     */
    void assertInstanceOfOneEveryN( EObject pTypeToBeChecked );
	
    /**
     * Getter for the offset feature behind the interface
     * @param pOneEveryNFilter EObject behind the interface
     * @return Integer representing the offset
     */
    int getOffset( EObject pOneEveryNFilter );

    /**
     * Getter for the period feature behind the interface
     * @param pOneEveryNFilter EObject behind the interface
     * @return Integer representing the period
     */
    int getPeriod( EObject pOneEveryNFilter );

}
