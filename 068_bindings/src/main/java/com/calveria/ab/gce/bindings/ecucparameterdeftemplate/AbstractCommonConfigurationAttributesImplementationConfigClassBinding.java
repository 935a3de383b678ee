package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * <p>
 * The abstract editing support of the single-valued property <em>implementation config class</em>.
 * </p>
 * 
 * <p>
 * It doesn't provide any added features, except the super class ones
 * </p>
 */
public abstract class AbstractCommonConfigurationAttributesImplementationConfigClassBinding extends
		GenericSinglePropertyBinding {

	/**
	 * Constructor is protected in an abstract class.
	 * 
	 * @param propertyOwner
	 *            The property owner
	 * @param property
	 *            The property type
	 * @param propertyBindingCustomizer
	 *            The propertyBindingCustomizer bound to this property bindings,
	 *            shared between all bindings created from a same customizer instance.
	 */
	protected AbstractCommonConfigurationAttributesImplementationConfigClassBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer propertyBindingCustomizer) {
		// No api holder is taken, because this property needs only the generic single-valued
		// behaviour, so subclasses pass owner, property and customizer straight through.
		super(propertyOwner, property, propertyBindingCustomizer);
	}
}
