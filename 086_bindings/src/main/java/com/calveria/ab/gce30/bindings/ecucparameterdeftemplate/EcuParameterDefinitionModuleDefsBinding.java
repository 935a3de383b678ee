package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEcuParameterDefinitionModuleDefsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.EcuParameterDefinition.moduleDefs</code> property of a 
 * <code>EcuParameterDefinition</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractEcuParameterDefinitionModuleDefsBinding</code> AUTOSAR 
 * specific property binding, deriving it to support the AUTOSAR 3.0.x API.
 * </p>
 */
public class EcuParameterDefinitionModuleDefsBinding extends AbstractEcuParameterDefinitionModuleDefsBinding {

	/*
	 * @see
	 * com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEcuParameterDefinitionModuleDefsBinding
	 */
	public EcuParameterDefinitionModuleDefsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Binds the abstract module-defs binding to the AUTOSAR 3.0.x API through a new
		// ApiHolderAUTOSAR30 made for this instance. Callers supply no holder.
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR30());
	}
	
}
