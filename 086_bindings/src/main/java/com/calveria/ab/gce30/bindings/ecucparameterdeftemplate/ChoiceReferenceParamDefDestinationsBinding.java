package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractChoiceReferenceParamDefDestinationsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ChoiceReferenceParamDef.destinations</code>
 * property of a <code>ChoiceReferenceParamDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractChoiceReferenceParamDefDestinationsBinding</code> AUTOSAR specific
 * property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ChoiceReferenceParamDefDestinationsBinding extends AbstractChoiceReferenceParamDefDestinationsBinding {

	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractChoiceReferenceParamDefDestinationsBinding
	 */
	public ChoiceReferenceParamDefDestinationsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Every instance builds its own ApiHolderAUTOSAR30 and hands it to the shared abstract
		// binding, which ties it to the AUTOSAR 3.0.x API. Callers pass only the owner, property
		// and customizer.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}

}
