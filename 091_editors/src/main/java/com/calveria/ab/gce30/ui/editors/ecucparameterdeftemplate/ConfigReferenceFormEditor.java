package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractConfigReferenceFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigReferenceOverviewPage;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages.ConfigReferenceOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Multi-page editor to edit AUTOSAR 3.0 {@link ConfigReference}
 */
public class ConfigReferenceFormEditor extends AbstractConfigReferenceFormEditor {

	/**{@inheritDoc}*/
	@Override
	protected AbstractConfigReferenceOverviewPage createConfigReferenceOverviewPage(FormEditor formEditor) {
		// Supplies the 3.0 overview page, which replaces the destination edit dialog for choice
		// references.
		return new ConfigReferenceOverviewPage(formEditor);
	}

}
