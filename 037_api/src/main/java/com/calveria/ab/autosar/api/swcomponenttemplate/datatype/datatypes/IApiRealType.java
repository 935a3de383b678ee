package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * RealType (Class)
 * 
 *            The purpose of this element is to model floating-point data types.
 *        
 */
public interface IApiRealType extends IApiPrimitiveType, IApiRange{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "RealType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiPrimitiveType.IFeaturesNames, IApiRange.IFeaturesNames{

			/** allowNaN (Attribute) 
	          The corresponding data type is able to work on non number values.
	      */
		public static final String allowNaN = "allowNaN";
		
		/** encoding (Attribute) 
	          How the real type should be encoded.
	      */
		public static final String encoding = "encoding";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
			/**
	          Returns the allowNaN feature of the {@link RealType}.

	          @param realTypeEObject
	                 EObject instance of {@link RealType}. 
	                 
	          @return
	                Boolean
             
			@generated
	      */

		public Boolean getAllowNaN(final EObject realTypeEObject);
		
		
			/**
	          Returns the encoding feature of the {@link RealType}.

	          @param realTypeEObject
	                 EObject instance of {@link RealType}. 
	                 
	          @return
	                Enumerator
             
			@generated
	      */

		public Enumerator getEncoding(final EObject realTypeEObject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link RealType} object.

          @param realTypeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfRealType(final EObject realTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link RealType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link RealType} instance otherwise {@code false} if EOBject is null or not instance of {@link RealType}.

	    @generated
	  */
	public boolean isInstanceOfRealType(final Object eObject);

	public EClass getEClass_RealType();

}
