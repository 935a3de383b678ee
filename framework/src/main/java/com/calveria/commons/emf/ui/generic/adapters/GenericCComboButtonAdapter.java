/*
 * Opens a list dialog over the candidates given by the adapter's owner and property, and on OK
 * writes the first selected element into the attached field's single-valued binding, then
 * redisplays the field.
 */
package com.calveria.commons.emf.ui.generic.adapters;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.ISinglePropertyBinding;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;

/**
 * Button adapter of a combo field: it opens the dialog of the list of candidates (the property of
 * the adapter's owner) and sets the field's value to the element selected there.
 */
public class GenericCComboButtonAdapter extends AbstractGenericButtonAdapter {

	public GenericCComboButtonAdapter(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory) {
		super(propertyOwner, property, widgetFactory);
	}

	public GenericCComboButtonAdapter(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory) {
		super(propertyOwner, feature, widgetFactory);
	}

	@Override
	protected GenericDialog createDialog(IGenericField genericField) {
		// The dialog is parented on the active shell of the default display and receives the
		// attached field.
		return new GenericEditListDialog(Display.getDefault().getActiveShell(), fPropertyOwner, fProperty, fWidgetFactory, genericField);
	}

	@Override
	protected void doPerformOk(IField field, GenericEditListDialog dialog) {
		ISelection selection = dialog.getSelection();
		// Writes only when the binding is single-valued and the selection is a non-empty
		// structured selection; with several elements selected only the first is used.
		if (getGenericField() != null && getGenericField().getPropertyBinding() instanceof ISinglePropertyBinding
				&& selection instanceof IStructuredSelection && !selection.isEmpty()) {
			((ISinglePropertyBinding) getGenericField().getPropertyBinding()).setPropertyValue(((IStructuredSelection) selection).getFirstElement());
		}
		// Refreshes even when nothing was written, so the field always shows the binding's current
		// value after OK.
		if (getGenericField() != null && getGenericField().isAccessible()) {
			getGenericField().refreshField();
		}
	}
}
