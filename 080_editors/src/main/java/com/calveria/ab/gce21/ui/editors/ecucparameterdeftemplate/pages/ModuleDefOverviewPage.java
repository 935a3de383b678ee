package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.autosar21.api.ecucparameterdeftemplate.Api21ModuleDef;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractModuleDefOverviewPage;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections.ModuleDefImplementationConfigVariantSection;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * A Form page to edit a ModuleDef.
 * 
 * @generated not
 */
public class ModuleDefOverviewPage extends AbstractModuleDefOverviewPage {
	/**
	 * Creates an overview page for a ModuleDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 */
	public ModuleDefOverviewPage(FormEditor editor) {
		super(editor, new Api21ModuleDef());
	}

	/**
	 * @generated not
	 */
	@Override
	protected AbstractFieldFormSection createConfigVariantSection(AbstractFormPage formPage, Object sectionInput) {
		return new ModuleDefImplementationConfigVariantSection(formPage, sectionInput);
	}
}
