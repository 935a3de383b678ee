package com.calveria.ab.autosar.api.swcomponenttemplate.communication.filter;

import org.eclipse.emf.ecore.EObject;

/**
 * Application Programming Interface for the type: DataFilter
 */
public interface IApiDataFilter {
	/**
     * Check if pType is a concrete instance of the type behind this interface
     * @param pType type to be tested
     * @return true if it is, false otherwise
     */
    boolean isInstanceOfDataFilter( Object pType );

    /**
     * At this level, this method assure that the type is the one corresponding to the interface... 
     * Otherwise, it can throw an exception... 
     * It can be used by sub interfaces to assure that the type that they want to cover (extends) is fitting
     * @param pType type to be tested
     * throws not an instance of exception
     */
    void assertInstanceOfDataFilter( EObject pType );

    /**
     * Check if pNewIsDifferentFilter has a concrete type which matches IApiNewIsDifferentFilter
     * @param pNewIsDifferentFilter the EObject to be checked
     * @return true if NewIsDifferent, false otherwise
     */
    boolean isNewIsDifferentFilter( EObject pNewIsDifferentFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNewIsEqualFilter
     * @param pNewIsEqualFilter the EObject to be checked
     * @return true if NewIsEqual, false otherwise
     */
    boolean isNewIsEqualFilter( EObject pNewIsEqualFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNewIsGreaterFilter
     * @param pNewIsGreaterFilter the EObject to be checked
     * @return true if NewIsGreater, false otherwise
     */
    boolean isNewIsGreaterFilter( EObject pNewIsGreaterFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNewIsGreaterOrEqualFilter
     * @param pNewIsGreaterOrEqualFilter the EObject to be checked
     * @return true if NewIsGreaterOrEqual, false otherwise
     */
    boolean isNewIsGreaterOrEqualFilter( EObject pNewIsGreaterOrEqualFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNewIsLessFilter
     * @param pNewIsLessFilter the EObject to be checked
     * @return true if NewIsLess, false otherwise
     */
    boolean isNewIsLessFilter( EObject pNewIsLessFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNewIsLessOrEqualFilter
     * @param pNewIsLessOrEqualFilter the EObject to be checked
     * @return true if NewIsLessOrEqual, false otherwise
     */
    boolean isNewIsLessOrEqualFilter( EObject pNewIsLessOrEqualFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiAlwaysFilter
     * @param pAlwaysFilter the EObject to be checked
     * @return true if Always, false otherwise
     */
    boolean isAlwaysFilter( EObject pAlwaysFilter );

    /**
     * Same as isNewIsDifferentFilter but for IApiNeverFilter
     * @param pNeverFilter the EObject to be checked
     * @return true if Never, false otherwise
     */
    boolean isNeverFilter( EObject pNeverFilter );

}
