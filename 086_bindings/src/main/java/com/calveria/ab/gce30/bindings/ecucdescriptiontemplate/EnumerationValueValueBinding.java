/*
 * Binds the value of an enumeration parameter for AUTOSAR 3.0. The shared base binding gets API
 * objects for the enumeration value, its parameter definition and the literal definitions, and all
 * further behavior is inherited.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30EnumerationValue;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30EnumerationLiteralDef;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30EnumerationParamDef;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractEnumerationValueValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the Enumeration value
 * 
 */
public class EnumerationValueValueBinding extends
		AbstractEnumerationValueValueBinding {

	public EnumerationValueValueBinding(Object originalOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Three new API objects are created per binding and passed in the order value, parameter
		// definition, literal definition.
		super(originalOwner, property, customizer, new Api30EnumerationValue(),
				new Api30EnumerationParamDef(), new Api30EnumerationLiteralDef());
	}
}
