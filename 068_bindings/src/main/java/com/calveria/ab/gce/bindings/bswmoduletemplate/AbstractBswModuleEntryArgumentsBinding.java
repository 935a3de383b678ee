/*
 * Binds the arguments feature of a BSW module entry by passing owner, property and customizer
 * straight to the generic single-property binding, adding no behaviour of its own.
 */
package com.calveria.ab.gce.bindings.bswmoduletemplate;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding for 'Arguments' feature of BSW Module Entry.
 */
public class AbstractBswModuleEntryArgumentsBinding extends GenericSinglePropertyBinding {

	protected AbstractBswModuleEntryArgumentsBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}
}
