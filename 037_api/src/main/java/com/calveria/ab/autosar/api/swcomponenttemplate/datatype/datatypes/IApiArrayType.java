package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * ArrayType (Class)
 * 
 *            A data type to represent ordered collections of other data elements. The order of the elements is dictated by the indexes provided. The indexes are assumed to start at 0.
 *        
 */
public interface IApiArrayType extends IApiIdentifiable {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "ArrayType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {

			/** element (Reference using: Ref) 
	          the type of an array element.
	      */
		public static final String element = "element";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the element feature of the {@link ArrayType}.

	          @param arrayTypeEObjec
	                 EObject instance of {@link ArrayType}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getElement(final EObject arrayTypeEObjec);
		
		

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link ArrayType} object.

          @param arrayTypeEObjec
                 {@link EObject}. 
              
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfArrayType(final EObject arrayTypeEObjec);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link ArrayType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link ArrayType} instance otherwise {@code false} if EOBject is null or not instance of {@link ArrayType}.

	    @generated
	  */
	public boolean isInstanceOfArrayType(final EObject eObject);


public EClass getEClass_ArrayType();

}
