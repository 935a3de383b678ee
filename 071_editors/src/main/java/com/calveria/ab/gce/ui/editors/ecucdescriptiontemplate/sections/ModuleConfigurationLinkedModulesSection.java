package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * The Class ModuleConfigurationLinkedModulesSection.
 */
public class ModuleConfigurationLinkedModulesSection extends AbstractFieldFormSection {

	/** The api module configuration. */
	private IApiModuleConfiguration apiModuleConfiguration;
	
	/**
	 * Inits the api.
	 *
	 * @param apiHolderDesc the api holder desc
	 * @param apiHolderDef the api holder def
	 */
	private void initApi(IApiHolderEcuCDescriptionTemplate apiHolderDesc, IApiHolderEcuCParameterDefTemplate apiHolderDef) {
		// Only the description-template holder is read here. There is no null assertion, unlike
		// the other sections, so a null apiHolderDesc throws a NullPointerException.
		apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
	}
	
	/**
	 * Instantiates a new module configuration linked modules section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolderDesc the api holder desc
	 * @param apiHolderDef the api holder def
	 */
	public ModuleConfigurationLinkedModulesSection(AbstractFormPage formPage, Object sectionInput,
			                                    IApiHolderEcuCDescriptionTemplate apiHolderDesc,
			                                    IApiHolderEcuCParameterDefTemplate apiHolderDef) {
		// Delegates to the full constructor with style 0.
		this(formPage, sectionInput, apiHolderDesc, apiHolderDef, 0);
	}

	/**
	 * Instantiates a new module configuration linked modules section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolderDesc the api holder desc
	 * @param apiHolderDef the api holder def
	 * @param style the style
	 */
	public ModuleConfigurationLinkedModulesSection(AbstractFormPage formPage, Object sectionInput,
			                                    IApiHolderEcuCDescriptionTemplate apiHolderDesc,
			                                    IApiHolderEcuCParameterDefTemplate apiHolderDef, int style) {
		// Title and description are assigned after the super constructor returns and after
		// initApi.
		super(formPage, sectionInput, style);
		initApi(apiHolderDesc, apiHolderDef);
		title = Activator.getPlugin().getString("ModuleConfigurationFormEditor_LinkedModulesSection_title");
		description = Activator.getPlugin().getString("ModuleConfigurationFormEditor_LinkedModulesSection_description");		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// No field is added for any input, whether or not it is a module configuration.
		if (apiModuleConfiguration.isInstanceOfModuleConfiguration(sectionInput)) {
			// Nothing for the moment
		}
	}

}
