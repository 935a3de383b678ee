/*
 * Edits a mode declaration with only the inherited identifiable fields. It sets up the hooks that
 * the other editors here fill in: refreshFields adds an overview refresh for the page with id
 * "overviewPage", and updateModel tries the base class first and then the overview. Both hooks are
 * empty here.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.modedeclaration;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;

import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class ModeDeclarationFormEditor extends IdentifiableFormEditor<ModeDeclaration> {

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(final IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
	}

	protected void refreshFieldsOverview() {
	}

	/**
	 * Returning false leaves any field the base class did not take unhandled.
	 */
	protected boolean updateModelOverview(final IField field) {
		return false;
	}

}
