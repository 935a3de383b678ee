package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.localconstraints;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel.IApiValueByFormula;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

public interface IApiLimit extends IApiValueByFormula {

	/**
	     Checks if the given EObject is a {@link Limit} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link Limit} instance otherwise {@code false} if EOBject is null or not instance of {@link Limit}.

	    @generated
	  */
	public boolean isInstanceOfLimit(final EObject eObject);

	
	/**
	          Returns the intervalType feature of the {@link Limit}.

	          @param limitEObject
	                 EObject instance of {@link Limit}. 
	                 
	          @return
	                Enumerator
           
			@generated
	      */

		public Enumerator getIntervalType(final EObject limitEObject);
		
		
		/**
          This method verifies if an EObjectt can be assert to be a {@link Limit} object.

          @param limitEObject
                 {@link EObject}. 
             
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfLimit(final EObject limitEObject);
}
