/*
 * Subclasses AutosarEditListDialog without adding behaviour. Each of the two constructors forwards
 * its arguments unchanged: one names the edited property by an EStructuralFeature and the other by
 * an IProperty. GlobalBaseTypesDialog extends this class in turn.
 */
package com.calveria.ab.common.ui.editors.dialogs;

import com.calveria.ab.common.ui.dialogs.AutosarEditListDialog;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

public class ArPackageElementsDialog extends AutosarEditListDialog {

	public ArPackageElementsDialog(Shell parentShell, Object propertyOwner, EStructuralFeature feature,
			IWidgetFactory widgetFactory, IGenericField genericField) {
		super(parentShell, propertyOwner, feature, widgetFactory, genericField);
	}

	public ArPackageElementsDialog(Shell parentShell, Object propertyOwner, IProperty property,
			IWidgetFactory widgetFactory, IGenericField genericField) {
		super(parentShell, propertyOwner, property, widgetFactory, genericField);
	}
}
