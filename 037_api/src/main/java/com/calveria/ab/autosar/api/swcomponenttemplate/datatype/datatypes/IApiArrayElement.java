package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * ArrayElement (Class)
 * 
 *            A data element of array type.
 *        
 */
public interface IApiArrayElement extends IApiDataPrototype {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "ArrayElement";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {

			/** arrayType (Reference using: Ref) 
	      */
		public static final String arrayType = "arrayType";
		
		/** maxNumberOfElements (Attribute) 

	      */
		public static final String maxNumberOfElements = "maxNumberOfElements";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the maxNumberOfElements feature of the {@link ArrayElement}.

	          @param arrayElementEObject
	                 EObject instance of {@link ArrayElement}. 
	                 
	          @return
	                Integer
             
			@generated
	      */

		public Integer getMaxNumberOfElements(final EObject arrayElementEObject);
		
		
			/**
	          Returns the element type of the {@link ArrayElement}.

	          @param arrayElementEObject
	                 EObject instance of {@link ArrayElement}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getElementType(final EObject arrayElementEObject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link ArrayElement} object.

          @param arrayElementEObject
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfArrayElement(final EObject arrayElementEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link ArrayElement} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link ArrayElement} instance otherwise {@code false} if EOBject is null or not instance of {@link ArrayElement}.

	    @generated
	  */
	public boolean isInstanceOfArrayElement(final Object eObject);

public EClass getEClass_ArrayElement();

}
