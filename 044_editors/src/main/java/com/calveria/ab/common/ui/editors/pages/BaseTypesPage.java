/*
 * Builds the base-types page as a BaseTypesBlock that uses GenericFormListAdapter and a details
 * property filter.
 */
package com.calveria.ab.common.ui.editors.pages;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class BaseTypesPage extends GenericBaseTypesPage {
	public BaseTypesPage(FormEditor editor) {
		super(editor, Activator.getPlugin().getString("BaseTypesPage_title")); //$NON-NLS-1$
	}

	public BaseTypesPage(FormEditor editor, String title) {
		super(editor, title);
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		// Assigning the inherited baseTypesBlock field lets GenericBaseTypesPage's refresh methods
		// reach the block; the block keeps the filter and passes it to every details page its
		// doGetPage creates.
		baseTypesBlock = new BaseTypesBlock(this, GenericFormListAdapter.class);
		baseTypesBlock.setDetailsPropertyFilter(new PropertyFilter(new String[] { "checksum", "timestamp", "category", "adminData", "uuid" }, false));
		baseTypesBlock.createContent(managedForm);
	}
}
