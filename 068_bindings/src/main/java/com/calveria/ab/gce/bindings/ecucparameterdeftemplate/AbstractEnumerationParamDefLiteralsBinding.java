package com.calveria.ab.gce.bindings.ecucparameterdeftemplate;

import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * <p>
 * The abstract editing support of the many-valued property <em>literals</em>.
 * </p>
 * 
 * <p>
 * It doesn't provide any added features, except the super class ones
 * </p>
 */
public abstract class AbstractEnumerationParamDefLiteralsBinding extends GenericManyPropertyBinding {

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
	protected AbstractEnumerationParamDefLiteralsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer propertyBindingCustomizer) {
		// There is no api holder and no override: literal editing uses the generic many-valued
		// behaviour as is.
		super(propertyOwner, property, propertyBindingCustomizer);
	}

}
