package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * BooleanType (Class)
 * 
 *            The purpose of this element is to model the boolean data type.
 *        
 */
public interface IApiBooleanType extends IApiPrimitiveType {


	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link BooleanType} object.

          @param booleanTypeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfBooleanType(final EObject booleanTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link BooleanType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link BooleanType} instance otherwise {@code false} if EOBject is null or not instance of {@link BooleanType}.

	    @generated
	  */
	public boolean isInstanceOfBooleanType(final EObject eObject);

public EClass getEClass_BooleanType();

}
