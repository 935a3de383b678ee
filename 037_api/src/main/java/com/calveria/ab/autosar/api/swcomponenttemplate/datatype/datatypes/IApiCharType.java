package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * CharType (Class)
 * 
 *            A primitive data type used to hold an integer value which represents a member of a single or multi byte character set supported by the environment. Typical examples of these are the ASCII character set or UTF-16. The interpretation of the value is provided by the selected implementation. This model element is realized in the include files in the MCAL tool chain by the C primitive type 
 *            char.
 *        
 */
public interface IApiCharType extends IApiPrimitiveType {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "CharType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiPrimitiveType.IFeaturesNames {

			/** internalBehavior (Attribute) 
	      */
		public static final String internalBehavior = "internalBehavior";
		
		/** modeDependency (Attribute) 
	      */
		public static final String modeDependency = "modeDependency";
		
		/** startOnEvent (Attribute) 
	      */
		public static final String startOnEvent = "startOnEvent";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
		/**
	          Returns the encoding feature of the {@link CharType}.

	          @param eObject
	                 EObject instance of {@link CharType}. 
	                 
	          @return
	                String
             
			@generated
	      */

		public String getEncoding(final EObject eObject);
		
		
		
		

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link CharType} object.

          @param charTypeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfCharType(final EObject charTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link CharType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link CharType} instance otherwise {@code false} if EOBject is null or not instance of {@link CharType}.

	    @generated
	  */
	public boolean isInstanceOfCharType(final EObject eObject);

public EClass getEClass_CharType();

}
