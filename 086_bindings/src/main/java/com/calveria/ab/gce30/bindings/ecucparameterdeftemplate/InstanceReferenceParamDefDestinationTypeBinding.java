package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractInstanceReferenceParamDefDestinationTypeBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.InstanceReferenceParamDef.destinationType</code> property of a 
 * <code>InstanceReferenceParamDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractInstanceReferenceParamDefDestinationTypeBinding</code> 
 * AUTOSAR specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class InstanceReferenceParamDefDestinationTypeBinding extends
		AbstractInstanceReferenceParamDefDestinationTypeBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractInstanceReferenceParamDefDestinationTypeBinding
	 */
	public InstanceReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Passes a new AUTOSAR 3.0.x API holder up to the abstract binding together with the
		// caller's owner, property and customizer.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractInstanceReferenceParamDefDestinationTypeBinding#
	 * getAutosarRelease()
	 */
	@Override
	protected AutosarReleaseDescriptor getAutosarRelease() {
		// Always answers with the shared AUTOSAR 3.x release descriptor. The abstract binding
		// obtains its release through this method, so the answer never depends on the owner.
		return Autosar3xReleaseDescriptor.INSTANCE;
	}
}
