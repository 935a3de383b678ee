/*
 * Specializes GenericEditListDialog: both constructors forward their arguments unchanged, and the
 * only behavioral change is the list adapter factory, which builds the generic adapter with
 * AutosarNewWizard.class as an extra argument.
 */
package com.calveria.ab.common.ui.dialogs;

import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.adapters.GenericDialogListAdapter;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;

import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

public class AutosarEditListDialog extends GenericEditListDialog {

	public AutosarEditListDialog(Shell parentShell, Object dialogInput, EStructuralFeature feature, IWidgetFactory widgetFactory,
			IGenericField genericField) {
		super(parentShell, dialogInput, feature, widgetFactory, genericField);
	}

	public AutosarEditListDialog(Shell parentShell, Object dialogInput, IProperty property, IWidgetFactory widgetFactory,
			IGenericField genericField) {
		super(parentShell, dialogInput, property, widgetFactory, genericField);
	}

	/**
	 * Called by the superclass with the binding, label provider and button flags; they are passed
	 * through as given, with this dialog as the adapter's owner and AutosarNewWizard.class as the
	 * last argument.
	 */
	@Override
	protected GenericDialogListAdapter createListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider,
			int declaredButtonTypes) {
		return new GenericDialogListAdapter(this, propertyBinding, labelProvider, declaredButtonTypes, AutosarNewWizard.class);
	}
}
