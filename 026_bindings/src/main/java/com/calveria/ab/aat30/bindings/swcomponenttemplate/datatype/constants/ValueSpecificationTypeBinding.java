/*
 * Binds the type of a value specification and, for record specifications, fills in one child
 * constant per record element. instantiateSpecification walks the record type's elements and
 * builds a literal, array or nested record specification that matches each element's type; it then
 * names and identifies that child and appends it. removeAllElementsFromSpecification empties the
 * bound owner's children. The first method acts on the object it is given, the second on
 * propertyOwner.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.datatype.constants;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.constants.ConstantsFactory;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants.AbstractValueSpecificationTypeBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ValueSpecificationTypeBinding extends
		AbstractValueSpecificationTypeBinding {

	public ValueSpecificationTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		super(propertyOwner, property, propertyBindingCustomizer, new ApiHolderAUTOSAR30());
	}
	
	
	@Override
	protected void instantiateSpecification(Object object){
		if(object instanceof RecordSpecification){
			RecordSpecification recordSpecification = (RecordSpecification) object;
			// With no type nothing is created; a type that is set must be a RecordType, or the
			// cast below fails.
			if(recordSpecification.getType()!=null){
				for(RecordElement recordElement:((RecordType)recordSpecification.getType()).getElements()){
					// Stays null for record-typed elements and for element types that none of the
					// checks match, so no extra child is added for them.
					Object valueSpécification = null;
	 	            // The checks are independent ifs, so a type matching several of them would
	 	            // keep the last assignment.
	 	            if(recordElement.getType() instanceof BooleanType){
	 					valueSpécification=ConstantsFactory.eINSTANCE.createBooleanLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof CharType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createCharLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof IntegerType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createIntegerLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof OpaqueType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createOpaqueLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof RealType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createRealLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof StringType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createStringLiteral();
	 	            }
	 	            if(recordElement.getType() instanceof ArrayType){
	 	            	valueSpécification=ConstantsFactory.eINSTANCE.createArraySpecification();
	 	            }
	 	            if(recordElement.getType() instanceof RecordType){
	 	            	RecordSpecification recordSpec = ConstantsFactory.eINSTANCE.createRecordSpecification();
	 	            	recordSpec.setShortName(recordElement.getShortName()+"_Cst");
	 	            	recordSpec.setType(recordElement.getType());
	 					IdentifiableUtil30.computeIdentifiers(recordSpec);
	 					
	 	            	// The nested record is attached to its parent before the recursive call,
	 	            	// so its own children are built depth first under it, in element order.
	 	            	recordSpecification.getElements().add(recordSpec);
	 	            	
	 	            	// Recursion stops at records with no elements; array specifications get no
	 	            	// elements added here.
	 	            	instantiateSpecification(recordSpec);
	 	            }
	 	            
					if(valueSpécification!=null){												
						((ValueSpecification)valueSpécification).setShortName(recordElement.getShortName()+"_Cst");
						((ValueSpecification)valueSpécification).setType(recordElement.getType());
						// Identifiers are computed before the child is added to the parent's
						// elements.
						IdentifiableUtil30.computeIdentifiers((Identifiable)valueSpécification);
						recordSpecification.getElements().add((ValueSpecification)valueSpécification);
					}
				}
			}
		}
	}
	
	
	@Override
	protected void removeAllElementsFromSpecification(){
		// Owners other than record specifications are left untouched.
		if(propertyOwner instanceof RecordSpecification){
			RecordSpecification recordSpecification = (RecordSpecification) propertyOwner;
			recordSpecification.getElements().clear();
		}
	}
	
}
