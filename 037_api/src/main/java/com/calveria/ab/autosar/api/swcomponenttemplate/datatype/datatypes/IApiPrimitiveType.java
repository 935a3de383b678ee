package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EObject;

/**
 * PrimitiveType (Class)
 * 
 *            This is the base class (abstract) for the different primitive data types.
 *        
 */
public interface IApiPrimitiveType extends IApiDataType {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "PrimitiveType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiDataType.IFeaturesNames {

			/** swDataDefProps (Reference using: Ref) 
	      */
		public static final String swDataDefProps = "swDataDefProps";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the swDataDefProps feature of the {@link PrimitiveType}.

	          @param primitiveTypeEObject
	                 EObject instance of {@link PrimitiveType}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getSwDataDefProps(final EObject primitiveTypeEObject);

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link PrimitiveType} object.

          @param primitiveTypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfPrimitiveType(final EObject primitiveTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link PrimitiveType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link PrimitiveType} instance otherwise {@code false} if EOBject is null or not instance of {@link PrimitiveType}.

	    @generated
	  */
	public boolean isInstanceOfPrimitiveType(final Object eObject);

}
