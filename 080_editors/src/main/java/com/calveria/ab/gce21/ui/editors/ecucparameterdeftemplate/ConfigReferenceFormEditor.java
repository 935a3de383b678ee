/*
 * Overrides the inherited page factory hook so this form editor builds its overview page from the
 * ConfigReferenceOverviewPage class in this module.
 */
package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractConfigReferenceFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigReferenceOverviewPage;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages.ConfigReferenceOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

public class ConfigReferenceFormEditor extends AbstractConfigReferenceFormEditor {
	@Override
	protected AbstractConfigReferenceOverviewPage createConfigReferenceOverviewPage(FormEditor editor) {
		// The page receives the editor passed to the hook and creates its own ApiHolderAUTOSAR21.
		return new ConfigReferenceOverviewPage(editor);
	}
}
