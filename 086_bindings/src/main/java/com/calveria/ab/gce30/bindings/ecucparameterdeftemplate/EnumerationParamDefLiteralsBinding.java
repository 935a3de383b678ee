package com.calveria.ab.gce30.bindings.ecucparameterdeftemplate;

import autosar3x.edit.Activator;

import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefLiteralsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

/**
 * Binding powering the
 * <code>com.calveria.ab.gce30.ecucparameterdeftemplate.EnumerationParamDef.literals</code>
 * property of an <code>EnumerationParamDef</code> element.
 * <p>
 * Extends the generated abstract <code>AbstractEnumerationParamDefLiteralsBinding</code> AUTOSAR specific property
 * bindings, to handle enumeration literals property display name...
 * </p>
 */
public class EnumerationParamDefLiteralsBinding extends AbstractEnumerationParamDefLiteralsBinding {

	/**
	 * @see com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefLiteralsBinding
	 *      #AbstractEnumerationParamDefLiteralsBinding(java.lang.Object, com.calveria.commons.emf.bindings.generic.IProperty, com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer)
	 */
	public EnumerationParamDefLiteralsBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer) {
		// Unlike most sibling bindings, no API holder is passed here. This class changes only the
		// display name.
		super(propertyOwner, property, customizer);
	}

	/**
	 * @see com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefLiteralsBinding
	 *      #getDisplayName()
	 */
	@Override
	public String getDisplayName() {
		// Replaces the inherited label with the AUTOSAR 3.x edit plug-in's string for the literals
		// feature, looked up through its Activator.
		return Activator.INSTANCE.getString("_UI_EnumerationParamDef_literals_feature");
	}
}
