/*
 * Ties a field's side button to a dialog: pressing the button builds the dialog for the attached
 * field, opens it, and on OK hands a list dialog to the subclass to apply, while on any other
 * close it redisplays the field. The attached field is set after construction, and both the dialog
 * and the cancel refresh read it.
 */
package com.calveria.commons.emf.ui.generic.adapters;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.AbstractGenericField;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;

/**
 * Button adapter that opens a dialog; on OK the subclass applies its result to the field.
 */
public abstract class AbstractGenericButtonAdapter implements IGenericButtonAdapter {

	protected Object fPropertyOwner;

	protected IProperty fProperty;

	protected IWidgetFactory fWidgetFactory;

	/**
	 * Set through setGenericField; while null, createDialog receives null and cancelling refreshes
	 * nothing.
	 */
	private AbstractGenericField genericField;

	protected AbstractGenericButtonAdapter(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory) {
		fPropertyOwner = propertyOwner;
		fProperty = property;
		fWidgetFactory = widgetFactory;
	}

	protected AbstractGenericButtonAdapter(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory) {
		// Wraps the bare feature so both constructors end with an IProperty.
		this(propertyOwner, new Property(feature), widgetFactory);
	}

	public void setGenericField(AbstractGenericField genericField) {
		this.genericField = genericField;
	}

	public AbstractGenericField getGenericField() {
		return genericField;
	}

	/**
	 * @return the dialog opened by the button for the given field.
	 */
	protected abstract Dialog createDialog(IGenericField genericField);

	protected Dialog createDialog() {
		return createDialog(genericField);
	}

	public void changeControlPressed(IField field) {
		Dialog dialog = createDialog();
		// A subclass may return null to make the button do nothing.
		if (dialog == null) {
			return;
		}
		if (dialog.open() == Window.OK) {
			// An OK result is applied only when the dialog is a GenericEditListDialog; any other
			// dialog closing with OK leaves the field as it is.
			if (dialog instanceof GenericEditListDialog) {
				doPerformOk(field, (GenericEditListDialog) dialog);
			}
		} else {
			// Every return code other than OK, including closing the window, counts as a cancel.
			performCancel(field, dialog);
		}
	}

	/**
	 * Applies the result of the dialog to the field.
	 */
	protected abstract void doPerformOk(IField field, GenericEditListDialog dialog);

	/**
	 * Called when the dialog is cancelled: shows the field's value again.
	 */
	protected void performCancel(IField field, Dialog dialog) {
		// The refresh is skipped when no field is attached or the field is not accessible.
		if (genericField != null && genericField.isAccessible()) {
			genericField.refreshField();
		}
	}
}
