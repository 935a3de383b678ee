package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * ARLimit (Class)
 * 
 *            The maximum / minimum value of an Interval.
 *        
 */
public interface IApiARLimit extends IApiARObject {

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "ARLimit";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {

			/** rangeForLowerLimit (Reference using: Ref) 
	      */
		public static final String rangeForLowerLimit = "rangeForLowerLimit";
		
		/** rangeForUpperLimit (Reference using: Ref) 
	      */
		public static final String rangeForUpperLimit = "rangeForUpperLimit";
		
		/** intervalType (Attribute) 
	          Defines the type of interval.
	      */
		public static final String intervalType = "intervalType";
		
		/** value (Attribute) 
	          This is the upper / lower value.
	      */
		public static final String value = "value";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
			/**
	          Returns the rangeForLowerLimit feature of the {@link ARLimit}.

	          @param arLimitEObject
	                 EObject instance of {@link ARLimit}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getRangeForLowerLimit(final EObject arLimitEObject);
		
	
	
			/**
	          Returns the rangeForUpperLimit feature of the {@link ARLimit}.

	          @param arLimitEObject
	                 EObject instance of {@link ARLimit}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getRangeForUpperLimit(final EObject arLimitEObject);
		
	
		/**
	          Returns the intervalType feature of the {@link ARLimit}.

	          @param arLimitEObject
	                 EObject instance of {@link ARLimit}. 
	                 
	          @return
	                Enumerator
             
			@generated
	      */

		public Enumerator getIntervalType(final EObject arLimitEObject);
		
		
		/**
	          Returns the value feature of the {@link ARLimit}.

	          @param arLimitEObject
	                 EObject instance of {@link ARLimit}. 
	                 
	          @return
	                String
           
			@generated
	      */

		public String getValue(final EObject arLimitEObject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link ARLimit} object.

          @param arLimitEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfARLimit(final EObject arLimitEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link ARLimit} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link ARLimit} instance otherwise {@code false} if EOBject is null or not instance of {@link ARLimit}.

	    @generated
	  */
	public boolean isInstanceOfARLimit(final Object eObject);



}
