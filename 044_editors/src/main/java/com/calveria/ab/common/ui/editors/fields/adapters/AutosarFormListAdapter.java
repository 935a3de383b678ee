/*
 * Adapts a many-valued property binding to a list field with buttons. New elements are made by an
 * AutosarNewWizard. The duplicate button copies the selected elements and pastes the copies into
 * the object that owns the list, using the transactional editing domain of that owner.
 */
package com.calveria.ab.common.ui.editors.fields.adapters;

import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;
import com.calveria.commons.emf.ui.generic.wizards.IGenericNewWizard;

import org.artop.ecl.platform.ui.fields.ListField;
import org.eclipse.emf.edit.ui.action.CopyAction;
import org.eclipse.emf.edit.ui.action.PasteAction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;

public class AutosarFormListAdapter extends GenericFormListAdapter {


	/**
	 * @param propertyBinding
	 * @param labelProvider
	 * @param buttonTypes
	 * @param wizardType
	 */
	public AutosarFormListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider,
			Integer buttonTypes, Class<? extends IGenericNewWizard> wizardType) {
		// The raw Class cast lets a Class<? extends IGenericNewWizard> reach the superclass
		// constructor, at the cost of an unchecked conversion.
		super(propertyBinding, labelProvider, buttonTypes, (Class) wizardType);
	}

	@Override
	protected IGenericNewWizard createGenericNewWizard(IPropertyBinding propertyBinding) {
		return new AutosarNewWizard(propertyBinding);
	}
	
    /**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected Object buttonDuplicatePressed(ListField listField) {
		// Copy has to run before paste, because the copy action fills the editing domain's
		// clipboard with the selected elements and the paste action then inserts that clipboard
		// into the value owner. Each action runs only when it is enabled for its selection, and
		// the method returns null.
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(fPropertyBinding.getValueOwner());
		CopyAction copyAction = new CopyAction(editingDomain);
		copyAction.selectionChanged(new StructuredSelection(listField.getSelectedElements()));
		if (copyAction.isEnabled()) {
			copyAction.run();
		}

		PasteAction pasteAction = new PasteAction(editingDomain);
		pasteAction.selectionChanged(new StructuredSelection(fPropertyBinding.getValueOwner()));
		if (pasteAction.isEnabled()) {
			pasteAction.run();
		}
		return null;
	}
}
