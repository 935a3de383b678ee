package com.calveria.ab.gce30.ui.editors.adapters;

import com.calveria.ab.gce.ui.editors.adapters.AbstractBswModuleEntryBaseTypeButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Adapts a button in a BswModuleEntry master form table to methods in his AUTOSAR 3.0 form editor.
 *
 */
public class BswModuleEntryBaseTypeButtonAdapter
extends
	AbstractBswModuleEntryBaseTypeButtonAdapter {

	/**
	 * Constructor.
	 * @param propertyOwner Object
	 * @param property IProperty
	 * @param widgetFactory IWidgetFactory
	 */
	public BswModuleEntryBaseTypeButtonAdapter(Object propertyOwner,
			IProperty property,
			IWidgetFactory widgetFactory) {
		// Adds nothing to the shared adapter. Both constructors only forward, so the 3.0 button
		// behaves like the base adapter.
		super(propertyOwner, property, widgetFactory);
	}

	/**
	 * Constructor.
	 * @param propertyOwner Object
	 * @param feature EStructuralFeature
	 * @param widgetFactory IWidgetFactory
	 */
	public BswModuleEntryBaseTypeButtonAdapter(Object propertyOwner,
			EStructuralFeature feature,
			IWidgetFactory widgetFactory) {
		// Feature-based variant of the constructor above, also forwarding unchanged.
		super(propertyOwner, feature, widgetFactory);
	}
}
