package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.autosar.api.bswmoduletemplate.IApiBswImplementation;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderBswModuleTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.fields.adapters.AutosarCComboButtonAdapter;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboButtonFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;
import com.calveria.commons.emf.ui.generic.adapters.IGenericButtonAdapter;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * 
 * This class in an AbstractFormSection which manages the display of the 'Configurations definitions' related properties of the AUTOSAR 'BswImplementation' object.
 *
 */
public class BswImplementationConfigurationsDefinitionsSection extends AbstractFieldFormSection {

	/**
	 * Api dedicated to the AUTOSAR 'EcuCParameterDefTemplate' package elements.
	 */
	private IApiModuleDef apiModuleDef;
	/**
	 * Api dedicated to the AUTOSAR 'BswModuleTemplate' package elements.
	 */
	private IApiBswImplementation apiBswImplementation;

	/**
	 * The main constructor of a 'BswImplementationConfigurationsDefinitionsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	private BswImplementationConfigurationsDefinitionsSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Style 0 goes to the super constructor. Title and description are read through plugin
		// string keys, so a renamed key must be renamed in the plugin's string resources too.
		super(formPage, sectionInput, 0);
		this.setTitle(Activator.getPlugin().getString("BswImplementation_ConfigurationsDefinitions_title"));
		this.setDescription(Activator.getPlugin().getString("BswImplementation_ConfigurationsDefinitions_description"));
	}

	/**
	 * The useful constructor of a 'BswImplementationConfigurationsDefinitionsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param pageInput The form page input object (super class parameter).
	 * @param apiHolder The holder which allows to reach at the needed APIs.
	 */
	public BswImplementationConfigurationsDefinitionsSection(AbstractFormPage formPage, Object pageInput, IApiHolderAUTOSAR apiHolder) {
		
		// The private constructor runs first and sets title and description. Only this public
		// constructor fills both API fields, and createSectionClientContent calls
		// apiBswImplementation without a null check.
		this(formPage, pageInput);
		// Get API object which used to handle the determined EObject(s)
		Assert.isNotNull(apiHolder);
		// Both APIs are fetched once here and kept for the life of the section.
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		apiModuleDef = apiHolderDef.getApiModuleDef();
		IApiHolderBswModuleTemplate apiHolderBsw = apiHolder.getApiHolderBswModuleTemplate();
		apiBswImplementation = apiHolderBsw.getApiBswImplementation();
	}

	/**
	 * Overrides the super-class default method to define number of columns in the associated form section.
	 */
	@Override
	protected int getNumberOfColumns() {

		return 3;
	}

	/**
	 * Overrides the super-class default method to create and define all the form section elements.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {

		// Null input or any object that is not a BswImplementation leaves the section empty
		// instead of failing. The cast to EObject in the next step depends on this check.
		if ((sectionInput != null) && apiBswImplementation.isInstanceOfBswImplementation(sectionInput)) {

			// Get the parent package of the selected 'BswImplementation' object.
			EObject arPackage = apiBswImplementation.getARPackage((EObject) sectionInput);

			// Get the feature identifying elements in the package which contained the selected 'BswImplementation' object.
			EStructuralFeature featureArPackageElements = EObjectUtil.getEStructuralFeature(arPackage, "elements");
			// Create the associated property used to get potential associated ModuleDef.
			IProperty property = new Property(featureArPackageElements, apiModuleDef.getTypeClass(), new Object[] { Boolean.valueOf(true), "global" });
			// Create the text & button adapter for this container.
			IGenericButtonAdapter buttonAdapter = new AutosarCComboButtonAdapter(arPackage, property, widgetFactory);
			// Get the feature identifying the property of the BswImplementation object pointing to the vendor specific module definition.
			EStructuralFeature vendorSpecificFeature = EObjectUtil.getEStructuralFeature(sectionInput, "vendorSpecificModuleDef");
			// The vendor-specific reference uses a combo plus button. The button adapter built
			// above works on the enclosing ARPackage and its 'elements' feature, typed with the
			// ModuleDef class, so the candidates come from that package.
			IProperty propertyVendorSpecific = new Property(vendorSpecificFeature);
			GenericCComboButtonFormField cComboField = new GenericCComboButtonFormField(sectionInput, propertyVendorSpecific, widgetFactory, getPropertyBindingCustomizer(), buttonAdapter);
			fieldManager.addField(sectionClient, cComboField);
			// SWT shows up to 15 entries before the drop-down list scrolls.
			cComboField.setVisibleItemCount(15);
			// Get the feature identifying the property of the BswImplementation object indicating the pre-configured configuration.
			EStructuralFeature preConfiguredFeature = EObjectUtil.getEStructuralFeature(sectionInput, "preconfiguredConfiguration");
			// Pre-configured and recommended configurations are plain combos with no button
			// adapter, unlike the vendor-specific field.
			GenericCComboFormField preConfiguredField = new GenericCComboFormField(sectionInput, preConfiguredFeature, widgetFactory, getPropertyBindingCustomizer());
			addField(sectionClient, preConfiguredField);
			// Get the feature identifying the property of the BswImplementation object indicating the recommended configuration.
			EStructuralFeature recommendedFeature = EObjectUtil.getEStructuralFeature(sectionInput, "recommendedConfiguration");
			// Fields appear in the order they are added: vendor-specific, pre-configured,
			// recommended.
			GenericCComboFormField recommendedField = new GenericCComboFormField(sectionInput, recommendedFeature, widgetFactory, getPropertyBindingCustomizer());
			addField(sectionClient, recommendedField);
		}
	}
}
