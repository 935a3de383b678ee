package com.calveria.ab.gce30.ui.editors.adapters;

import com.calveria.ab.common.ui.dialogs.AutosarEditListDialog;
import com.calveria.ab.gce.ui.editors.adapters.AbstractBswImplementationVendorSpecificModuleDefButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

/**
 * Adapts a BswImplementation reference to methods in his AUTOSAR 3.0 form editor.
 * 
 */
public class BswImplementationVendorSpecificModuleDefButtonAdapter
extends
	AbstractBswImplementationVendorSpecificModuleDefButtonAdapter {
	
	/**
	 * Constructor.
	 * @param propertyOwner Object
	 * @param feature EStructuralFeature
	 * @param widgetFactory IWidgetFactory
	 */
	public BswImplementationVendorSpecificModuleDefButtonAdapter(
			Object propertyOwner,
			EStructuralFeature feature,
			IWidgetFactory widgetFactory) {
		// Only forwards to the shared adapter. The 3.0-specific behaviour is all in
		// doCreateDialog.
		super(propertyOwner, feature, widgetFactory);
	}
	
	/**
	 * Constructor.
	 * @param propertyOwner Object
	 * @param property IProperty
	 * @param widgetFactory IWidgetFactory
	 */
	public BswImplementationVendorSpecificModuleDefButtonAdapter(
			Object propertyOwner,
			IProperty property,
			IWidgetFactory widgetFactory) {
		// Same as the feature-based constructor, but for callers that already hold an IProperty.
		super(propertyOwner, property, widgetFactory);
	}

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.gce.ui.editors.adapters.AbstractBswImplementationVendorSpecificModuleDefButtonAdapter#doCreateDialog(org.eclipse.swt.widgets.Shell,
	 * java.lang.Object, com.calveria.commons.emf.bindings.generic.IProperty, org.artop.ecl.platform.ui.widgets.IWidgetFactory,
	 * com.calveria.commons.emf.ui.generic.fields.IGenericField)
	 */
	@Override
	protected GenericDialog doCreateDialog(Shell shell, Object propertyOwner,
			IProperty property, IWidgetFactory widgetFactory,
			IGenericField genericField) {
		// The button opens the AUTOSAR list-editing dialog. Shell, owner, property, widget factory
		// and field are passed through unchanged.
		return new AutosarEditListDialog(shell, propertyOwner, property, widgetFactory, genericField);
	}
}
