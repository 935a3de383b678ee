/*
 * Adapts the shared binding for recommended module configurations of a BSW implementation to
 * AUTOSAR 3.0. The abstract base does the work, and this class only supplies the release-specific
 * API objects.
 */
package com.calveria.ab.gce30.bindings.bswmoduletemplate;

import com.calveria.ab.autosar30.api.bswmoduletemplate.Api30BswImplementation;
import com.calveria.ab.autosar30.api.ecucdescriptiontemplate.Api30ModuleConfiguration;
import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ModuleDef;
import com.calveria.ab.gce.bindings.bswmoduletemplate.AbstractBswImplementationRecommendedBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for the recommended module configurations
 * 
 */
public class BswImplementationRecommendedBinding extends
		AbstractBswImplementationRecommendedBinding {

	public BswImplementationRecommendedBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		// The module definition, implementation and module configuration API objects are created
		// anew for every binding and passed in that order.
		super(originalOwner, property, customizer, new Api30ModuleDef(), new Api30BswImplementation(),
				new Api30ModuleConfiguration());

	}

}
