/*
 * Shows the editor input as a generic master/details block, with a type-name filter on the master
 * viewer and a property filter on the details side.
 */
package com.calveria.ab.common.ui.editors.pages;

import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.pages.md.GenericMasterDetailsBlock;
import com.calveria.commons.emf.ui.forms.generic.pages.md.GenericMasterDetailsPage;

import org.artop.ecl.emf.properties.PropertyFilter;
import org.artop.ecl.emf.ui.viewers.filters.ElementTypeNameViewerFilter;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

public class AdvancedPage extends GenericMasterDetailsPage {
	/**
	 * The one-argument form reads its title from the plugin's "AdvancedPage_title" resource; the
	 * second form lets a caller supply its own title.
	 */
	public AdvancedPage(FormEditor editor) {
		super(editor, Activator.getPlugin().getString("AdvancedPage_title")); //$NON-NLS-1$
	}

	public AdvancedPage(FormEditor editor, String title) {
		super(editor, title);
	}

	@Override
	protected void doCreateFormContent(IManagedForm managedForm) {
		masterDetailsBlock = new GenericMasterDetailsBlock(this);
		// The anonymous filter supplies the type names MlData4, MlData2 and AdminData to the
		// master viewer's type-name filter.
		masterDetailsBlock.addMasterViewerFilter(new ElementTypeNameViewerFilter(false) {
			public String[] getTypeNames() {
				return new String[] { "MlData4", "MlData2", "AdminData" };
			}
		});
		masterDetailsBlock.setDetailsPropertyFilter(new PropertyFilter(new String[] { "checksum", "timestamp", "category", "adminData", "uuid" }, false));
		masterDetailsBlock.createContent(managedForm);
	}
}
