package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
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
 * The Class ModuleConfigurationCharacteristicsSection.
 */
public class ModuleConfigurationCharacteristicsSection extends AbstractFieldFormSection {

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
	 * Instantiates a new module configuration characteristics section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 */
	public ModuleConfigurationCharacteristicsSection(AbstractFormPage formPage, Object sectionInput,
			                                         IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * Instantiates a new module configuration characteristics section.
	 *
	 * @param formPage the form page
	 * @param sectionInput the section input
	 * @param apiHolder the api holder
	 * @param style the style
	 */
	public ModuleConfigurationCharacteristicsSection(AbstractFormPage formPage, Object sectionInput,
			                                         IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		initApi(apiHolder);
		title = Activator.getPlugin().getString("ModuleConfigurationFormEditor_CharacteristicsSection_title");
		description = Activator.getPlugin().getString("ModuleConfigurationFormEditor_CharacteristicsSection_description");		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#getNumberOfColumns()
	 */
	@Override
	protected int getNumberOfColumns() {
		// The section lays out its fields in two columns.
		return 2;
	}

	/* (non-Javadoc)
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// Fields are created only when the input is a module configuration. Any other input leaves
		// the section without fields. Unlike the included-modules section, this method does not
		// assert its arguments.
		if (apiModuleConfiguration.isInstanceOfModuleConfiguration(sectionInput)) {
			// ModuleConfiguration fields
			EStructuralFeature featureImplConfigVariant = EObjectUtil.getEStructuralFeature(sectionInput,
					"implementationConfigVariant");
			// A combo field edits the module configuration's implementation config variant.
			fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, featureImplConfigVariant, widgetFactory,
																		    getPropertyBindingCustomizer()));
		}
	}

}
