/*
 * Binds the value of a config reference value for AUTOSAR 3.0. The shared base binding receives a
 * release-specific API holder through the constructor and the 3.x release descriptor through
 * getAutosarRelease.
 */
package com.calveria.ab.gce30.bindings.ecucdescriptiontemplate;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucdescriptiontemplate.AbstractConfigReferenceValueValueBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

/**
 * Binding for the value of a config reference value
 * 
 */
public class ConfigReferenceValueValueBinding extends
		AbstractConfigReferenceValueValueBinding {

	public ConfigReferenceValueValueBinding(Object originalOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(originalOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
	
	/*
	 * 	Determine the source of the release descriptor
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		// The same descriptor singleton is returned on every call, so all bindings of this class
		// report one release.
		return Autosar3xReleaseDescriptor.INSTANCE;
	}


}
