package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * RecordElement (Class)
 * 
 *            This meta-class represents the ability to define a data 
 *            element within an overall data structure (modeled by 
 *            [RecordType]).
 *        
 */
public interface IApiRecordElement extends IApiDataPrototype{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "RecordElement";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames{

			/** recordType (Reference using: Ref) 
	      */
		public static final String recordType = "recordType";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
		/**
	          Returns the recordType feature of the {@link RecordElement}.

	          @param recordElementEobject
	                 EObject instance of {@link RecordElement}. 
	                 
	          @return
	                EObject
             
			@generated
	      */

		public EObject getRecordType(final EObject recordElementEobject);
		
	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link RecordElement} object.

          @param recordElementEobject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfRecordElement(final EObject recordElementEobject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link RecordElement} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link RecordElement} instance otherwise {@code false} if EOBject is null or not instance of {@link RecordElement}.

	    @generated
	  */
	public boolean isInstanceOfRecordElement(final Object eObject);

	public EClass getEClass_RecordElement();
}
