package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * The Class ModuleConfigurationDefinitionSection.
 */
public class ModuleConfigurationDefinitionSection extends AbstractFieldFormSection {

	/** The api module configuration. */
	private IApiModuleConfiguration apiModuleConfiguration;
	
	/**
	 * Inits the api.
	 *
	 * @param apiHolder the api holder
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		// The holder must not be null: the assertion fails at once.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
	}
	
	/**
	 * Instantiates a new module configuration definition section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 */
	public ModuleConfigurationDefinitionSection(AbstractFormPage formPage, Object sectionInput,
												IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * Instantiates a new module configuration definition section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 * @param style the style
	 */
	public ModuleConfigurationDefinitionSection(AbstractFormPage formPage, Object sectionInput,
												IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		initApi(apiHolder);
		title = Activator.getPlugin().getString("ModuleConfigurationFormEditor_ModuleDefinitionSection_title");
		description = Activator.getPlugin().getString("ModuleConfigurationFormEditor_ModuleDefinitionSection_description");		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// Fields are created only for a module configuration input. Any other input leaves the
		// section without fields. The column count is the inherited default.
		if (apiModuleConfiguration.isInstanceOfModuleConfiguration(sectionInput)) {
			// One customizer is shared by both fields.
			IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
			// ModuleConfiguration fields: GenericCComboFormField by default
			EStructuralFeature featureDefinition = EObjectUtil.getEStructuralFeature(sectionInput, "definition");
			GenericCComboFormField fieldDefinition = new GenericCComboFormField(sectionInput, featureDefinition, widgetFactory, customizer);
			// Fields are added in this order, so the definition field comes before the module
			// description field.
			fieldManager.addField(sectionClient, fieldDefinition);
			EStructuralFeature featureDescription = EObjectUtil.getEStructuralFeature(sectionInput, "moduleDescription");
			GenericCComboFormField fieldDescription = new GenericCComboFormField(sectionInput, featureDescription, widgetFactory, customizer);
			fieldManager.addField(sectionClient, fieldDescription);
		}
	}

}
