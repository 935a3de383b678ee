package com.calveria.ab.aat21.bindings.swcomponenttemplate.composition.instanceref;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

public class AssemblyConnectorPrototypeProviderPPortPrototypeBinding extends GenericSinglePropertyBinding {

	public AssemblyConnectorPrototypeProviderPPortPrototypeBinding(
			Object propertyOwner, 
			IProperty property, 
			IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	@Override
	public List<Object> getChoiceOfValues() {
		
		// Builds a filtered list of objects that can be used to set the value of a property
		// of the owner as follows :
		//
		//	- If the value owner is an assembly connector prototype provider, then choice of values
		//	  includes all port prototypes of type #PPortPrototype of the type of its component
		//	  prototype and an undefined value (null).
		// - Otherwise, the inherited choice of values is used.
		
		List<Object> choiceOfValues = new ArrayList<Object>();

		Object valueOwner = getValueOwner();
	
		// The candidates depend on the current component prototype, which the matching component
		// prototype binding resets this port against.
		if(valueOwner instanceof AssemblyConnectorPrototypeProvider) {
			AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = (AssemblyConnectorPrototypeProvider) valueOwner;
			
			ComponentPrototype componentPrototype = assemblyConnectorPrototypeProvider.getComponentPrototype();
		
			if(componentPrototype != null) {

				ComponentType componentType = componentPrototype.getType();

				if(componentType != null) {
					for(PortPrototype portPrototype : componentType.getPorts()) {
						// Only provided ports are offered; R-ports of the same component type are
						// skipped.
						if(portPrototype instanceof PPortPrototype) {
							choiceOfValues.add(portPrototype);
						}
					}
				}
				
			}
			
			// Null is always appended, so the list is [null] when no component prototype or type
			// is set.
			choiceOfValues.add(null);
		}
		else {
			choiceOfValues = super.getChoiceOfValues();
		}
		
		return choiceOfValues;
	}

}
