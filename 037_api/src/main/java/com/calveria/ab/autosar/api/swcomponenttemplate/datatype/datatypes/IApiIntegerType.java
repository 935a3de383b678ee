package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * IntegerType (Class)
 * 
 *            The purpose of this element is to model integer data types.
 *        
 */
public interface IApiIntegerType extends IApiPrimitiveType, IApiRange{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "IntegerType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiPrimitiveType.IFeaturesNames, IApiRange.IFeaturesNames{

	}

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link IntegerType} object.

          @param integerTypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfIntegerType(final EObject integerTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link IntegerType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link IntegerType} instance otherwise {@code false} if EOBject is null or not instance of {@link IntegerType}.

	    @generated
	  */
	public boolean isInstanceOfIntegerType(final Object eObject);

	public EClass getEClass_IntegerType();

}
