/*
 * Base for combo-with-button field adapters whose button opens a dialog built by a subclass. The
 * final createDialog fixes the parent shell and passes along the owner, property and widget
 * factory held by the superclass. Subclasses therefore only choose which GenericDialog to build,
 * in doCreateDialog.
 */
package com.calveria.ab.gce.ui.editors.adapters;

import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractBswImplementationVendorSpecificModuleDefButtonAdapter
		extends AutosarCComboButtonAdapter {

	protected AbstractBswImplementationVendorSpecificModuleDefButtonAdapter(
			Object propertyOwner, EStructuralFeature feature,
			IWidgetFactory widgetFactory) {
		super(propertyOwner, feature, widgetFactory);
	}

	protected AbstractBswImplementationVendorSpecificModuleDefButtonAdapter(
			Object propertyOwner, IProperty property,
			IWidgetFactory widgetFactory) {
		super(propertyOwner, property, widgetFactory);
	}

	/**
	 * Final, so every subclass gets the same parent lookup. The dialog is parented to whichever
	 * shell is active when it is created, and that shell can be null when no application window is
	 * active.
	 */
	@Override
	protected final GenericDialog createDialog(IGenericField genericField) {
		Shell parentShell = ExtendedPlatformUI.getDisplay().getActiveShell();
		return doCreateDialog(parentShell, fPropertyOwner, fProperty,
				fWidgetFactory, genericField);
	}

	protected abstract GenericDialog doCreateDialog(Shell parentShell,
			Object propertyOwner, IProperty property,
			IWidgetFactory widgetFactory, IGenericField genericField);
}
