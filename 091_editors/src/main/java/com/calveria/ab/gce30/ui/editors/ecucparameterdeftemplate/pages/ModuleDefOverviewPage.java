package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.autosar30.api.ecucparameterdeftemplate.Api30ModuleDef;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractModuleDefOverviewPage;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections.SupportedConfigVariantsSection;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Master page of the form editor to edit AUTOSAR 3.0 {@link ModuleDef}.
 */
public class ModuleDefOverviewPage extends AbstractModuleDefOverviewPage {

	/**
	 * Constructor.
	 * @param editor FormEditor
	 */
	public ModuleDefOverviewPage(FormEditor editor) {
		// The 3.0 module-def API replaces the generic holder used by the other overview pages.
		super(editor, new Api30ModuleDef());
	}

	/**{@inheritDoc}*/
	@Override
	protected AbstractFieldFormSection createConfigVariantSection(AbstractFormPage formPage, Object sectionInput) {
		// The config variant section shows the module def's supported config variants, built
		// against the 3.0 model.
		return new SupportedConfigVariantsSection(formPage,sectionInput);
	}
}
