package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * DataType (Class)
 * 
 *            This meta-class represents an abstract base class for the data types used by [SW-Components].
 *        
 */
public interface IApiDataType extends IApiARElement {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "DataType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiARElement.IFeaturesNames {

	}

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link DataType} object.

          @param dataTypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfDataType(final EObject dataTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link DataType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link DataType} instance otherwise {@code false} if EOBject is null or not instance of {@link DataType}.

	    @generated
	  */
	public boolean isInstanceOfDataType(final Object eObject);

public EClass getEclass_DataType();


}
