package com.calveria.ab.aat21.bindings.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class AssemblyConnectorPrototypeProviderComponentPrototypeBinding extends GenericSinglePropertyBinding {

	public AssemblyConnectorPrototypeProviderComponentPrototypeBinding(
			Object propertyOwner,
			IProperty property, 
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	@Override
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		
		// The new component prototype is stored first, so the P-port reset below always follows
		// the change it depends on.
		super.doSetPropertyValue(newValue);

		// When the component prototype is changed, the previously selected
		// P-port prototype is reset.
		
		Object valueOwner = getValueOwner();
	
		// The P-port is cleared on every set, even when the same component prototype is set again.
		// For any other owner only the inherited set takes place.
		if(valueOwner instanceof AssemblyConnectorPrototypeProvider) {
			((AssemblyConnectorPrototypeProvider)valueOwner).setPPortPrototype(null);
		}
		
	}
	
	@Override
	public List<Object> getChoiceOfValues() {
		
		// Builds a filtered list of objects that can be used to set the value of a property
		// of the owner as follows :
		//
		//	- If the value owner is an assembly connector prototype provider, then choice of values
		//	  includes all component prototypes of the composition type of its assembly connector
		//	  prototype and an undefined value (null).
		// - Otherwise, the inherited choice of values is used.
		
		List<Object> choiceOfValues = new ArrayList<Object>();

		Object valueOwner = getValueOwner();
	
		// For other owners the inherited list is returned as is, without the extra null entry.
		if(valueOwner instanceof AssemblyConnectorPrototypeProvider) {
		
			AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = (AssemblyConnectorPrototypeProvider) valueOwner; 
			
			AssemblyConnectorPrototype assemblyConnectorPrototype = assemblyConnectorPrototypeProvider.getAssemblyConnectorPrototype();
		
			
			if(assemblyConnectorPrototype != null) {
				
				CompositionType compositionType = assemblyConnectorPrototype.getCompositionType();
				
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
