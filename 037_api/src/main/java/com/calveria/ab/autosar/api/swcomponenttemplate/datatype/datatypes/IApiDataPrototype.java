package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * DataPrototype (Class)
 * 
 *            The association between a data (realized by a data element) and the required semantics of the data.
 *        
 */
public interface IApiDataPrototype extends IApiIdentifiable{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "DataPrototype";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {

			/** swDataDefProps (Reference using: Ref) 
	      */
		public static final String swDataDefProps = "swDataDefProps";
		
		/** type (Attribute) 

	      */
		public static final String type = "type";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the type feature of the {@link DataPrototype}.

	          @param dataPrototypeEObject
	                 EObject instance of {@link DataPrototype}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getType(final EObject dataPrototypeEObject);
		
	
	
			/**
	          Returns the swDataDefProps feature of the {@link DataPrototype}.

	          @param dataPrototypeEObject
	                 EObject instance of {@link DataPrototype}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getSwDataDefProps(final EObject dataPrototypeEObject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link DataPrototype} object.

          @param dataPrototypeEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfDataPrototype(final EObject dataPrototypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link DataPrototype} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link DataPrototype} instance otherwise {@code false} if EOBject is null or not instance of {@link DataPrototype}.

	    @generated
	  */
	public boolean isInstanceOfDataPrototype(final Object eObject);

}
