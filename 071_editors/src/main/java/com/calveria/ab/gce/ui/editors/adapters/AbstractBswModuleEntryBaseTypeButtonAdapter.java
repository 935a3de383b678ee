/*
 * Abstract adapter that only forwards its two constructor forms, one keyed by an
 * EStructuralFeature and one by an IProperty, to AutosarCComboButtonAdapter. It declares no other
 * members, so all behaviour comes from the parent class or from subclasses.
 */
package com.calveria.ab.gce.ui.editors.adapters;

import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractBswModuleEntryBaseTypeButtonAdapter extends
		AutosarCComboButtonAdapter {

	public AbstractBswModuleEntryBaseTypeButtonAdapter(Object propertyOwner,
			EStructuralFeature feature, IWidgetFactory widgetFactory) {
		super(propertyOwner, feature, widgetFactory);
	}

	public AbstractBswModuleEntryBaseTypeButtonAdapter(Object propertyOwner,
			IProperty property, IWidgetFactory widgetFactory) {
		super(propertyOwner, property, widgetFactory);
	}

}
