package com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type: NewIsWithin
 */
public interface IApiNewIsWithin extends IApiDataFilter {
	/**
     * Check if pType is a concrete instance of the type behind this interface
     * @param pType type to be tested
     * @return true if it is, false otherwise
     */
    boolean isInstanceOfNewIsWithin( Object pType );

    /**
     * At this level, this method assure that the type is the one corresponding to the interface... 
     * Otherwise, it can throw an exception... 
     * It can be used by sub interfaces to assure that the type that they want to cover (extends) is fitting
     * @param pType type to be tested
     * throws not an instance of exception
     */
    void assertInstanceOfNewIsWithin( EObject pType );
	
    /**
     * Getter method for the max feature of the EObject behind the interface
     * @param pNewIsWithinFilter behind the interface
     * @return a int object for max
     */
    int getMax( EObject pNewIsWithinFilter );

    /**
     * Getter method for the min feature of the EObject behind the interface
     * @param pNewIsWithinFilter behind the interface
     * @return a int object for min
     */
    int getMin( EObject pNewIsWithinFilter );

}
