package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * RecordType (Class)
 * 
 *            This meta-class models a data type in [SW-Components], [SW-Composites] and similar artfacts which partitions its underlying content (the "bytes" of data) in a sequence of elements and their datatypes. An example for a record datatype is the normal use of a PET container, where a header is followed by data. These sections could be represented with the record data type headerwise by 2 record elements: 1 for the header and 1 for the content. Furthermore the content may be partitioned: In this case, a subrecord per element had to be established. Consequently a RecordType is used for modeling recursive data structures.
 *        
 */
public interface IApiRecordType extends IApiCompositeType{

	/************************************************************ Constants declaration.
	 ************************************************************/
	public static final String TYPE_NAME = "RecordType";

	/************************************************************ Attributes names constants declaration.
	 ************************************************************/
	public static interface IFeaturesNames extends IApiCompositeType.IFeaturesNames {

			/** elements (Reference using: Aggragation) 
	          The data type of the data element defined within the scope of the record type.
	      */
		public static final String elements = "elements";
	}

	/************************************************************ Methods for attributes and references access.
	 ************************************************************/
	
	
		/**
	          Returns the elements feature of the {@link RecordType}.

	          @param recordTypeEObject
	                 EObject instance of {@link RecordType}. 
	                 
	          @return
	                 Array of  EObject 
             
			@generated
	      */

		public EObject[] getElements(final EObject recordTypeEObject);

	/************************************************************ Methods for assert instances
	 ************************************************************/
		/**
          This method verifies if an EObojtc can be assert to be a {@link RecordType} object.

          @param recordTypeEObject
                 {@link EObject}. 
               
          @throws IllegalArgumentException
                 if the provided EObject is null or cannot be assert.
         
		@generated
      */
	public void assertInstanceOfRecordType(final EObject recordTypeEObject);

	/************************************************************ Methods for type checking.
	 ************************************************************/
	/**
	     Checks if the given EObject is a {@link RecordType} instance.
	     
	     @param eObject
	                {@link EObject} EObject. 
	            	                          
	     @return
	              {@code true} if the given EObject is a {@link RecordType} instance otherwise {@code false} if EOBject is null or not instance of {@link RecordType}.

	    @generated
	  */
	public boolean isInstanceOfRecordType(final Object eObject);

	public EClass getEClass_RecordType();

}
