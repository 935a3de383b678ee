package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * OpaqueType (Class)
 * 
 *            This meta-class serves for the modeling of data types in 
 *            [SW-Components] which are designed for a direct handling as 
 *            binary data. Such a data type is useful in case the content 
 *            considered must not be addressed in a specific type-oriented 
 *            way. This is the case e.g. for a memory block that is copied 
 *            (in RTE actions or calls) but untouched (otherwise).
 *            
 *            If no [MaxBufferLength] is stated for a [Communication 
 *            element], no buffer is generated. In this case the data 
 *            transfer is effected by referencing (i.e. for Tx based on a 
 *            read-only Rte-messge buffer , for Rx based on a read/write 
 *            Rte-message buffer). If a [MaxBufferLength] is specified for 
 *            the communication element, the [MaxDataCount] information is 
 *            used to determine data buffer size. The content is then copied 
 *            in the communication (by the [SW-Component]s or [Rte]).
 *        
 */
public interface IApiOpaqueType extends IApiPrimitiveType{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "OpaqueType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiPrimitiveType.IFeaturesNames{

		/** numberOfBits (Attribute) 

	      */
		public static final String numberOfBits = "numberOfBits";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the numberOfBits feature of the {@link OpaqueType}.

	          @param opaqueTypeEObject
	                 EObject instance of {@link OpaqueType}. 
	                 
	          @return
	                Integer
             
			@generated
	      */

		public Integer getNumberOfBits(final EObject opaqueTypeEObject);

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link OpaqueType} object.

          @param opaqueTypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfOpaqueType(final EObject opaqueTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link OpaqueType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link OpaqueType} instance otherwise {@code false} if EOBject is null or not instance of {@link OpaqueType}.

	    @generated
	  */
	public boolean isInstanceOfOpaqueType(final EObject eObject);

public EClass getEClass_OpaqueType();


	
}
