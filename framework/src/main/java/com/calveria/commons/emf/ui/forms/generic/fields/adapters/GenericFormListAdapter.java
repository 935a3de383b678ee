/*
 * List adapter for the form list fields. It adds nothing to GenericListAdapter and passes the
 * binding, label provider, button types and wizard type straight to it.
 */
package com.calveria.commons.emf.ui.forms.generic.fields.adapters;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.ui.generic.adapters.GenericListAdapter;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * List adapter of the list fields of the forms.
 */
public class GenericFormListAdapter extends GenericListAdapter {

	public GenericFormListAdapter(IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, Integer buttonTypes, Class<?> wizardType) {
		super(propertyBinding, labelProvider, buttonTypes, wizardType);
	}
}
