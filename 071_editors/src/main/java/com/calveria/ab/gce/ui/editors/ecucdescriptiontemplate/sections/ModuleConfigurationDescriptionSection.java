package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericGroupTextFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.Section;

/**
 * The Class ModuleConfigurationDescriptionSection.
 */
public class ModuleConfigurationDescriptionSection extends AbstractFieldFormSection {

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
	 * Instantiates a new module configuration description section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 */
	public ModuleConfigurationDescriptionSection(AbstractFormPage formPage, Object sectionInput,
			                                     IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * Instantiates a new module configuration description section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 * @param style the style
	 */
	public ModuleConfigurationDescriptionSection(AbstractFormPage formPage, Object sectionInput,
			                                     IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		initApi(apiHolder);
		title = Activator.getPlugin().getString("ModuleConfigurationFormEditor_ModuleDescriptionSection_title");
		description = Activator.getPlugin().getString("ModuleConfigurationFormEditor_ModuleDescriptionSection_description");		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#getDefaultSectionStyle()
	 */
	@Override
	protected int getDefaultSectionStyle() {
		// OR-ing keeps every inherited style bit and adds TWISTIE, so the section can be
		// collapsed.
		return super.getDefaultSectionStyle() | Section.TWISTIE;
	}

	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#getNumberOfColumns()
	 */
	@Override
	protected int getNumberOfColumns() {
		// With one column, the two text groups stack one above the other.
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// The customizer is fetched for every input, but it is used only when the input is a
		// module configuration. Any other input adds no fields.
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		if (apiModuleConfiguration.isInstanceOfModuleConfiguration(sectionInput)) {
			// ModuleConfiguration fields: description texts of definition and module description
			EStructuralFeature featureDefinition = EObjectUtil.getEStructuralFeature(sectionInput, "definition");
			// The Property pairs the "definition" reference with "desc", so this field edits the
			// desc of the referenced definition rather than the reference itself. The combo for
			// the reference is in the definition section.
			GenericGroupTextFormField definitionDescField = new GenericGroupTextFormField(sectionInput, new Property(featureDefinition, "desc"), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, definitionDescField);
			EStructuralFeature featureDescription = EObjectUtil.getEStructuralFeature(sectionInput, "moduleDescription");
			// Same pattern as above for "moduleDescription": the field edits the desc of the
			// referenced module description.
			GenericGroupTextFormField descriptionDescField = new GenericGroupTextFormField(sectionInput, new Property(featureDescription, "desc"), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, descriptionDescField);
		}
	}

}
