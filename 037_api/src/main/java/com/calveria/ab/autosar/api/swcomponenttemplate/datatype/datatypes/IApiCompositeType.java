package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EObject;

/**
 * CompositeType (Class)
 * 
 *            This is the base class (abstract) for composite data 
 *            types.
 *        
 */
public interface IApiCompositeType extends IApiDataType {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "CompositeType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiDataType.IFeaturesNames {

	}

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link CompositeType} object.

          @param compositeTypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfCompositeType(final EObject compositeTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link CompositeType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link CompositeType} instance otherwise {@code false} if EOBject is null or not instance of {@link CompositeType}.

	    @generated
	  */
	public boolean isInstanceOfCompositeType(final Object eObject);

}
