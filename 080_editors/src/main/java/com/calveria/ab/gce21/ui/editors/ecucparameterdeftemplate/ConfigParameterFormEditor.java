package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractConfigParameterFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigParameterOverviewPage;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages.ConfigParameterOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * @generated not
 */
public class ConfigParameterFormEditor extends AbstractConfigParameterFormEditor {

	@Override
	protected AbstractConfigParameterOverviewPage createConfigParameterOverviewPage(FormEditor editor) {
		return new ConfigParameterOverviewPage(editor);
	}
}
