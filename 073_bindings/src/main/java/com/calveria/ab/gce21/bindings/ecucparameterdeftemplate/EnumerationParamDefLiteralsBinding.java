package com.calveria.ab.gce21.bindings.ecucparameterdeftemplate;

import autosar21.edit.Activator;

import com.calveria.ab.gce.bindings.ecucparameterdeftemplate.AbstractEnumerationParamDefLiteralsBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class EnumerationParamDefLiteralsBinding extends AbstractEnumerationParamDefLiteralsBinding {

	/**
	 * Constructor
	 */
	public EnumerationParamDefLiteralsBinding(Object eObject, IProperty property, IPropertyBindingCustomizer customizer) {
		super(eObject, property, customizer);
	}

	/**
	 * @see com.calveria.commons.emf.bindings.generic.core.AbstractListPropertyBinding#getDisplayName()
	 * @generated NOT
	 */
	public String getDisplayName() {
		return Activator.INSTANCE.getString("_UI_EnumerationParamDef_literals_feature");
	}

}
