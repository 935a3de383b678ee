package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractForeignReferenceParamDefDestinationTypeBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.ForeignReferenceParamDef.destinationType</code> property of a 
 * <code>ForeignReferenceParamDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractForeignReferenceParamDefDestinationTypeBinding</code> 
 * AUTOSAR specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class ForeignReferenceParamDefDestinationTypeBinding extends AbstractForeignReferenceParamDefDestinationTypeBinding {
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractForeignReferenceParamDefDestinationTypeBinding
	 */
	public ForeignReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// The AUTOSAR 3.0.x API holder is created here and passed to the abstract binding, along
		// with the caller's owner, property and customizer.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
	
	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractForeignReferenceParamDefDestinationTypeBinding#
	 * getAutosarRelease()
	 */
	@Override
	protected AutosarReleaseDescriptor getAutosarRelease() {
		// Always returns the single shared AUTOSAR 3.x release descriptor. The abstract binding
		// asks this method for the release it works against, so the answer never depends on the
		// owner.
		return Autosar3xReleaseDescriptor.INSTANCE;
	}
}
