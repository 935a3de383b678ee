/*
 * Opens a generic dialog on a property and keeps the field whose list of candidate values it
 * edits. The dialog's caption comes from that field's binding. Both constructors end in the
 * IProperty one; the feature variant first wraps its feature in a Property.
 */
package com.calveria.commons.emf.ui.generic.dialogs;

import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog editing the list of candidate values of a field (e.g. the elements of a package), from
 * which the user selects the value of the field.
 */
public class GenericEditListDialog extends GenericDialog {

	protected IGenericField genericField;

	public GenericEditListDialog(Shell parentShell, Object dialogInput, EStructuralFeature feature, IWidgetFactory widgetFactory,
			IGenericField genericField) {
		this(parentShell, dialogInput, new Property(feature), widgetFactory, genericField);
	}

	public GenericEditListDialog(Shell parentShell, Object dialogInput, IProperty property, IWidgetFactory widgetFactory,
			IGenericField genericField) {
		// The caption is the field binding's display name, or null when the field or its binding
		// is missing. The message is always null.
		super(parentShell, genericField != null && genericField.getPropertyBinding() != null ? genericField.getPropertyBinding().getDisplayName() : null,
				null, dialogInput, property, widgetFactory);
		this.genericField = genericField;
	}
}
