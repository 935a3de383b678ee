/*
 * Connects a combo field to a global-base-types dialog: doPerformOk moves the combo's selection to
 * the element chosen in the dialog. It expects a CComboField and a GlobalBaseTypesDialog and stops
 * at once on anything else. This adapter does not support building the dialog through
 * createDialog.
 */
package com.calveria.ab.common.ui.editors.fields.adapters;

import com.calveria.ab.common.ui.editors.dialogs.GlobalBaseTypesDialog;
import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;
import com.calveria.commons.emf.ui.generic.dialogs.GenericEditListDialog;
import com.calveria.commons.emf.ui.generic.fields.IGenericField;
import com.calveria.commons.emf.ui.generic.util.GenericCComboUtil;

import org.artop.ecl.platform.ui.fields.CComboField;
import org.artop.ecl.platform.ui.fields.IField;
import org.artop.ecl.platform.ui.widgets.IWidgetFactory;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.CCombo;

public class GlobalBaseTypesButtonAdapter extends AutosarCComboButtonAdapter {

	/**
	 * 
	 * @param propertyOwner
	 * @param feature
	 * @param widgetFactory
	 */
	public GlobalBaseTypesButtonAdapter(Object propertyOwner, EStructuralFeature feature, IWidgetFactory widgetFactory) {
		super(propertyOwner, feature, widgetFactory);
	}

	/**
	 * 
	 * @param propertyOwner
	 * @param property
	 * @param widgetFactory
	 */
	public GlobalBaseTypesButtonAdapter(Object propertyOwner, IProperty property, IWidgetFactory widgetFactory) {
		super(propertyOwner, property, widgetFactory);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected GenericDialog createDialog(IGenericField genericField) {
		// Any call ends in UnsupportedOperationException, so the dialog that doPerformOk receives
		// has to come from elsewhere.
		throw new UnsupportedOperationException();
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected void doPerformOk(IField field, GenericEditListDialog dialog) {
		// Assert.isLegal throws IllegalArgumentException for a field that is not a CComboField,
		// before the cast below could fail.
		Assert.isLegal(field instanceof CComboField);
		CComboField comboField = (CComboField) field;
		
		Assert.isLegal(dialog instanceof GlobalBaseTypesDialog);
		GlobalBaseTypesDialog swBaseTypesDialog = (GlobalBaseTypesDialog) dialog;

		ISelection selection = swBaseTypesDialog.getSelection();
		// Only the first selected element is used, mapped to its index among the combo items
		// through the field's property binding. An empty or unstructured selection selects index
		// -1 instead.
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			Object firstElement = ((IStructuredSelection) selection).getFirstElement();
			int index = GenericCComboUtil.getComboItemIndexOf((CCombo) comboField.getCComboControl(), getGenericField().getPropertyBinding(), firstElement);
			comboField.selectItem(index);
		} else {
			comboField.selectItem(-1);
		}
		
	}
	

}
