/*
 * Edits a many-valued property in a generic dialog, replacing the base list adapter with one whose
 * "New" wizards target a chosen property binding and wizard type. The base dialog asks
 * createListAdapter for its adapter; the override passes wizardType on and overrides how the
 * adapter chooses the binding for new values.
 */
package com.calveria.commons.emf.ui.generic.dialogs;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.ui.generic.adapters.GenericDialogListAdapter;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog editing the list of a property, whose "New" button creates the new value in another
 * property with a wizard of the given type.
 */
public class GenericListSelectionDialog extends GenericDialog {

	/**
	 * When null, the adapter's own binding for new wizards is used instead, as chosen in the
	 * override below.
	 */
	protected IPropertyBinding newWizardPropertyBinding;

	protected Class<?> wizardType;

	public GenericListSelectionDialog(Shell parentShell, String caption, String message, Object dialogInput, IProperty property,
			IWidgetFactory widgetFactory, IPropertyBinding newWizardPropertyBinding, Class<?> wizardType) {
		super(parentShell, caption, message, dialogInput, property, widgetFactory);
		this.newWizardPropertyBinding = newWizardPropertyBinding;
		this.wizardType = wizardType;
	}

	@Override
	protected GenericDialogListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, int declaredButtonTypes) {
		return new GenericDialogListAdapter(this, propertyBinding, labelProvider, declaredButtonTypes, wizardType) {
			@Override
			protected IPropertyBinding getPropertyBindingForNewWizard() {
				// The field is read each time the adapter asks, so its value at that moment
				// decides the target binding.
				return newWizardPropertyBinding != null ? newWizardPropertyBinding : super.getPropertyBindingForNewWizard();
			}
		};
	}
}
