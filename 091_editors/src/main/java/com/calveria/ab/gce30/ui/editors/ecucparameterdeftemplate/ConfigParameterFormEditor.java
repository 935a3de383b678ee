package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractConfigParameterFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigParameterOverviewPage;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages.ConfigParameterOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Multi-page editor to edit AUTOSAR 3.0 {@link ConfigParameter}.
 */
public class ConfigParameterFormEditor extends AbstractConfigParameterFormEditor {

	
	/**{@inheritDoc}*/
	@Override
	protected AbstractConfigParameterOverviewPage createConfigParameterOverviewPage(
																			FormEditor formEditor) {
		// Supplies the 3.0 overview page, which builds its sections against the AUTOSAR 3.0 API
		// holder.
		return new ConfigParameterOverviewPage(formEditor);
	}

}
