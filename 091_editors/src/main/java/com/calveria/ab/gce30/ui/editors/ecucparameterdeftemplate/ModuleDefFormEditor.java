package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractModuleDefFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractModuleDefOverviewPage;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages.ModuleDefOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Multi-page editor to edit AUTOSAR 3.0 {@link ModuleDef}.
 */
public class ModuleDefFormEditor extends AbstractModuleDefFormEditor {

	/**{@inheritDoc}*/
	@Override
	protected AbstractModuleDefOverviewPage createModuleDefOverviewPage(FormEditor formEditor) {
		// Supplies the 3.0 overview page, which adds the supported config variants section.
		return new ModuleDefOverviewPage(formEditor);
	}

}
