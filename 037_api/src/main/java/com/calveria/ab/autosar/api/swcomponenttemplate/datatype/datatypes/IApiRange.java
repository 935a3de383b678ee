package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Range (Class)
 * 
 *            Specifies a range for a value.
 *        
 */
public interface IApiRange extends IApiARObject{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "Range";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public static interface IFeaturesNames extends IApiARObject.IFeaturesNames{

			/** lowerLimit (Reference using: Ref) 
	        The lower limit of the interval.
	      */
		public static final String lowerLimit = "lowerLimit";
		
		/** upperLimit (Reference using: Ref) 
	        The upper limit of the interval.
	      */
		public static final String upperLimit = "upperLimit";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
			/**
	          Returns the lowerLimit feature of the {@link Range}.

	          @param rangeEObject
	                 EObject instance of {@link Range}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getLowerLimit(final EObject rangeEObject);
		
		/**
	          Returns the upperLimit feature of the {@link Range}.

	          @param rangeEObject
	                 EObject instance of {@link Range}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getUpperLimit(final EObject rangeEObject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link Range} object.

          @param rangeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfRange(final EObject rangeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link Range} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link Range} instance otherwise {@code false} if EOBject is null or not instance of {@link Range}.

	    @generated
	  */
	public boolean isInstanceOfRange(final Object eObject);

}
