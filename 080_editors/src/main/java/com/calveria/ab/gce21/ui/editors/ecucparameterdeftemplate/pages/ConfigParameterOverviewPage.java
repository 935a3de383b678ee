package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigParameterOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections.ImplementationConfigClassSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * A Form page to edit a ParameterDef.
 * 
 * @generated not
 */
public class ConfigParameterOverviewPage extends AbstractConfigParameterOverviewPage {
	/**
	 * Creates an overview page for a ParameterDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 */
	public ConfigParameterOverviewPage(FormEditor editor) {
		super(editor, new ApiHolderAUTOSAR21());
	}

	/**
	 * Creates an overview page for a ParameterDef Object.<br>
	 * 
	 * @param editor
	 *            The editor containing the page.
	 * @param title
	 *            The page tittle.
	 */
	public ConfigParameterOverviewPage(FormEditor editor, String title) {
		super(editor, new ApiHolderAUTOSAR21(), title);
	}

	@Override
	protected AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(
			AbstractFormPage formPage, Object sectionInput) {
		return new ImplementationConfigClassSection(formPage, sectionInput);
	}
}
