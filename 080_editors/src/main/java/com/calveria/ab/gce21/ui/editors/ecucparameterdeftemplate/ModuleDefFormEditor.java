package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractModuleDefFormEditor;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractModuleDefOverviewPage;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages.ModuleDefOverviewPage;

import org.eclipse.ui.forms.editor.FormEditor;

/**
 * @generated not
 */
public class ModuleDefFormEditor extends AbstractModuleDefFormEditor {
	@Override
	protected AbstractModuleDefOverviewPage createModuleDefOverviewPage(FormEditor editor) {
		return new ModuleDefOverviewPage(editor);
	}
}
