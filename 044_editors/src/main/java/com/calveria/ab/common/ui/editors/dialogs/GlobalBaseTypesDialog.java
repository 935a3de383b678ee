/*
 * Adds nothing to ArPackageElementsDialog, and both constructors forward their arguments. Its type
 * still matters, because GlobalBaseTypesButtonAdapter.doPerformOk rejects any dialog that is not
 * an instance of this class before reading its selection.
 */
package com.calveria.ab.common.ui.editors.dialogs;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

public class GlobalBaseTypesDialog extends ArPackageElementsDialog {

	public GlobalBaseTypesDialog(Shell parentShell, Object propertyOwner, EStructuralFeature feature,
			IWidgetFactory widgetFactory, IGenericField genericField) {
		super(parentShell, propertyOwner, feature, widgetFactory, genericField);
		
	}

	public GlobalBaseTypesDialog(Shell parentShell, Object propertyOwner, IProperty property,
			IWidgetFactory widgetFactory, IGenericField genericField) {
		super(parentShell, propertyOwner, property, widgetFactory, genericField);
	}
}
