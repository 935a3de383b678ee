/*
 * Fills a record specification with default constant values taken from its record type, and
 * empties the element list of the binding's owner. instantiateSpecification walks the record
 * type's elements. For each one it appends a typed literal, an empty array specification or a
 * nested record specification, recursing into nested records. removeAllElementsFromSpecification
 * works on propertyOwner instead of on a passed object.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.datatype.constants;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.datatype.constants.ConstantsFactory;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat.bindings.swcomponenttemplate.datatype.constants.AbstractValueSpecificationTypeBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class ValueSpecificationTypeBinding
	extends AbstractValueSpecificationTypeBinding
{
	public ValueSpecificationTypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer)
	{
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

	/**
	 * Only a RecordSpecification with a non-null type is filled, and any other object is left
	 * unchanged. Elements are appended, so entries already in the list stay next to the new ones.
	 */
	@Override
	protected void instantiateSpecification(Object specification)
	{
		if (specification instanceof RecordSpecification)
		{
			RecordSpecification recordSpecification = (RecordSpecification) specification;
			if (recordSpecification.getType() != null)
			{
				// The type is cast to RecordType, so a record specification whose type is of
				// another kind throws ClassCastException.
				for (RecordElement element : ((RecordType) recordSpecification.getType()).getElements())
				{
					Object createdObject = null;
					// The checks are separate ifs, not else-if. An element whose type matches none
					// of them, including a null type, adds nothing.
					if (element.getType() instanceof BooleanType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createBooleanLiteral();
					}
					if (element.getType() instanceof CharType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createCharLiteral();
					}
					if (element.getType() instanceof IntegerType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createIntegerLiteral();
					}
					if (element.getType() instanceof OpaqueType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createOpaqueLiteral();
					}
					if (element.getType() instanceof RealType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createRealLiteral();
					}
					if (element.getType() instanceof StringType)
					{
						createdObject = ConstantsFactory.eINSTANCE.createStringLiteral();
					}
					if (element.getType() instanceof ArrayType)
					{
						// The array specification gets no elements of its own, because only record
						// types are recursed into.
						createdObject = ConstantsFactory.eINSTANCE.createArraySpecification();
					}
					if (element.getType() instanceof RecordType)
					{
						RecordSpecification recordSpec = ConstantsFactory.eINSTANCE.createRecordSpecification();
						// For an element named speed, the nested record is named speed_Cst. Every
						// created value follows this same suffix rule.
						recordSpec.setShortName(element.getShortName() + "_Cst");
						recordSpec.setType(element.getType());
						IdentifiableUtil21.computeIdentifiers(recordSpec);
						recordSpecification.getElements().add(recordSpec);
						// Recursion fills the nested record after it is already attached to its
						// parent, so the depth follows the nesting of the record types.
						this.instantiateSpecification(recordSpec);
					}
					// Nested records leave createdObject null, so they are not added a second time
					// here.
					if (createdObject != null)
					{
						((ValueSpecification) createdObject).setShortName(element.getShortName() + "_Cst");
						((ValueSpecification) createdObject).setType(element.getType());
						IdentifiableUtil21.computeIdentifiers((Identifiable) createdObject);
						recordSpecification.getElements().add((ValueSpecification) createdObject);
					}
				}
			}
		}
		return;
	}

	@Override
	protected void removeAllElementsFromSpecification()
	{
		// Only a RecordSpecification owner is cleared, and an owner of any other type is left as
		// it is.
		if (this.propertyOwner instanceof RecordSpecification)
		{
			RecordSpecification recordSpecification = (RecordSpecification) this.propertyOwner;
			recordSpecification.getElements().clear();
		}

		return;
	}
}
