package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractInstanceReferenceParamDefDestinationTypeBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;

public class InstanceReferenceParamDefDestinationTypeBinding extends AbstractInstanceReferenceParamDefDestinationTypeBinding {

	/**
	 * Constructor
	 * 
	 * @generated NOT
	 */
	public InstanceReferenceParamDefDestinationTypeBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

	/**
	 * @generated NOT
	 * @see com.calveria.ab.gce.bindings.utils.abstractcore.AbstractAutosarReleaseChoices#getAutosarRelease()
	 */
	protected AutosarReleaseDescriptor getAutosarRelease() {
		return Autosar21ReleaseDescriptor.INSTANCE;
	}

}
