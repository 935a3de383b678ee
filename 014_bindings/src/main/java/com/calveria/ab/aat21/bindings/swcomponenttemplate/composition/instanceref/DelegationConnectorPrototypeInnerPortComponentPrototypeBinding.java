package com.calveria.ab.aat21.bindings.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class DelegationConnectorPrototypeInnerPortComponentPrototypeBinding extends GenericSinglePropertyBinding {

	public DelegationConnectorPrototypeInnerPortComponentPrototypeBinding(
			Object propertyOwner, 
			IProperty property, 
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		
		// The new component prototype is stored first, so the port reset below always follows the
		// change it depends on.
		super.doSetPropertyValue(newValue);

		// When the component prototype is changed, the previously selected
		// port prototype is reset.
		
		Object valueOwner = getValueOwner();
	
		// The port is cleared on every set, even when the same component prototype is set again.
		// For any other owner only the inherited set takes place.
		if(valueOwner instanceof DelegationConnectorPrototypeInnerPort) {
			((DelegationConnectorPrototypeInnerPort)valueOwner).setPortPrototype(null);
		}
		
	}
	
	@Override
	public List<Object> getChoiceOfValues() {
		
		// Builds a filtered list of objects that can be used to set the value of a property
		// of the owner as follows :
		//
		//	- If the value owner is a delegation connector prototype inner port, then choice of values
		//	  includes all component prototypes of the composition type of its delegation connector
		//	  prototype and an undefined value (null).
		// - Otherwise, the inherited choice of values is used.
		
		List<Object> choiceOfValues = new ArrayList<Object>();

		Object valueOwner = getValueOwner();
	
		// For other owners the inherited list is returned as is, without the extra null entry.
		if(valueOwner instanceof DelegationConnectorPrototypeInnerPort) {
		
			DelegationConnectorPrototypeInnerPort delegationConnectorPrototypeInnerPort = (DelegationConnectorPrototypeInnerPort) valueOwner; 
			
			DelegationConnectorPrototype delegationConnectorPrototype = delegationConnectorPrototypeInnerPort.getDelegationConnectorPrototype();
		
			
			if(delegationConnectorPrototype != null) {
				
				CompositionType compositionType = delegationConnectorPrototype.getCompositionType();
				
				if(compositionType != null) {
					// Candidates keep the order of getComponents().
					for(ComponentPrototype componentPrototype : compositionType.getComponents()) {
						choiceOfValues.add(componentPrototype);
					}
				}
			}
			
			// Null is appended last in every case, so the list is never empty. With no connector
			// or no composition type, the list is just [null].
			choiceOfValues.add(null);
		}
		else {
			choiceOfValues = super.getChoiceOfValues();
		}
		
		return choiceOfValues;
	}
}
