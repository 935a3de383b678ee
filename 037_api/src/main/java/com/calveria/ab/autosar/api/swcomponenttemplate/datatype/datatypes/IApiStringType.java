package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * StringType (Class)
 * 
 *            A primitive data type used to hold a fixed-length string. This model element is realized in the include files in the MCAL tool chain by replacing the fixed length string with an array of chars.
 *        
 */
public interface IApiStringType extends IApiPrimitiveType {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "StringType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiPrimitiveType.IFeaturesNames {

			/** encoding (Attributes) 
	          The encoding of the string elements. For example ASCII, UTF-8 or ISO-8859-3
	      */
		public static final String encoding = "encoding";
		
		
		/** maxNumberOfChars (Attributes) 
	          Specifies the maximum number of characters represented by this string type
	      */
		public static final String maxNumberOfChars = "maxNumberOfChars";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
			/**
	          Returns the encoding feature of the {@link StringType}.

	          @param stringTypeEObject
	                 EObject instance of {@link StringType}. 
	                 
	          @return
	                String
             
			@generated
	      */

		public String getEncoding(final EObject stringTypeEObject);

			/**
	          Returns the maxNumberOfChars feature of the {@link StringType}.

	          @param stringTypeEObject
	                 EObject instance of {@link StringType}. 
	                 
	          @return
	                Integer
             
			@generated
	      */

		public Integer getMaxNumberOfChars(final EObject stringTypeEObject);
	
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link StringType} object.

          @param stringTypeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfStringType(final EObject stringTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link StringType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link StringType} instance otherwise {@code false} if EOBject is null or not instance of {@link StringType}.

	    @generated
	  */
	public boolean isInstanceOfStringType(final EObject eObject);

public EClass getEClass_StringType();

}
