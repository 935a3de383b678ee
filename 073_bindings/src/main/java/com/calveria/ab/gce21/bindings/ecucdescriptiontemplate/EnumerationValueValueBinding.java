/*
 * Adapts the shared enumeration-value binding to AUTOSAR 2.1 by passing the base class three
 * 2.1-specific API objects; the class adds no behavior of its own.
 */
package com.calveria.ab.gce21.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar21.api.ecucdescriptiontemplate.Api21EnumerationValue;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21EnumerationLiteralDef;
import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21EnumerationParamDef;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractEnumerationValueValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Concrete implementation of
 * {@link AbstractEnumerationValueValueBinding} for AUTOSAR 2.1.
 * 
 * Defines the AutosarApis to use for AUTOSAR release 2.1
 */
public class EnumerationValueValueBinding extends AbstractEnumerationValueValueBinding {
	
	/**
	 * Constructor of <code>EnumerationValueValueBinding</code>.
	 */
	public EnumerationValueValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Each binding gets fresh instances of the value, parameter-definition and
		// literal-definition APIs, in that order, instead of the single ApiHolderAUTOSAR21 that
		// the other bindings in this package pass.
		super(propertyOwner, property, customizer, new Api21EnumerationValue(), new Api21EnumerationParamDef(), new Api21EnumerationLiteralDef());
	}
	
}
