package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.pages;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.pages.AbstractConfigParameterOverviewPage;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections.ImplementationConfigClassesSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Master page of the form editor to edit AUTOSAR 3.0 {@link ConfigParameter}.
 */
public class ConfigParameterOverviewPage extends AbstractConfigParameterOverviewPage {


	/**
	 * Constructor.
	 * @param editor FormEditor
	 */
	public ConfigParameterOverviewPage(FormEditor editor) {
		// Gives the shared page a new AUTOSAR 3.0 API holder, so its sections read 3.0 model
		// elements.
		super(editor, new ApiHolderAUTOSAR30());
	}

	/**
	 * Constructor.
	 * @param editor FormEditor
	 * @param sectionsLabel String
	 */
	public ConfigParameterOverviewPage(FormEditor editor,
			String sectionsLabel) {
		// Same as above, with a caller-supplied label for the sections.
		super(editor, new ApiHolderAUTOSAR30(), sectionsLabel);
	}

	/**{@inheritDoc}*/
	@Override
	protected AbstractImplementationConfigClassesSection createImplementationConfigClassesSection(
										AbstractFormPage formPage, Object sectionInput) {
		// Uses the 3.0 implementation config classes section in place of the abstract one.
		return new ImplementationConfigClassesSection(formPage, sectionInput);
	}

	
}
