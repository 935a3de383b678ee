/*
 * Builds the editor form section for the characteristics of one configuration parameter
 * definition, choosing its fields by the parameter's kind. The constructor takes five kind-check
 * helpers from the API holder once. When the form is drawn, createSectionClientContent asks the
 * helpers in a fixed order which kind sectionInput is, adds only that kind's fields, and then
 * always appends a symbolicNameValue selection button. Each field is bound to a named feature of
 * sectionInput through the shared widget factory, property binding customizer and field manager.
 * The numeric kinds also cross-link their min, max and default fields.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.common.ui.editors.fields.BigDecimalFormField;
import com.calveria.ab.common.ui.editors.fields.BigIntegerFormField;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericSelectionButtonFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ConfigParameterCharacteristicsSection extends AbstractFieldFormSection {
 
	/**
	 * Kind-check helpers taken from the API holder at construction. createSpecificFields
	 * dereferences them in order until one accepts the input, so they must be set before the form
	 * content is created.
	 */
	private IApiBooleanParamDef apiBooleanParamDef;
	private IApiEnumerationParamDef apiEnumerationParamDef;
	private IApiFloatParamDef apiFloatParamDef;
	private IApiIntegerParamDef apiIntegerParamDef;
	private IApiStringParamDef apiStringParamDef;

	/**
	 * Copies the five helpers out of the holder. A null holder makes the first getter call throw a
	 * NullPointerException during construction.
	 */
	private void initApi(IApiHolderEcuCParameterDefTemplate apiHolder) {
		this.apiBooleanParamDef = apiHolder.getApiBooleanParamDef();
		this.apiEnumerationParamDef = apiHolder.getApiEnumerationParamDef();
		this.apiFloatParamDef = apiHolder.getApiFloatParamDef();
		this.apiIntegerParamDef = apiHolder.getApiIntegerParamDef();
		this.apiStringParamDef = apiHolder.getApiStringParamDef();		
	}
	
	/**
	 * Convenience constructor that passes style 0 to the full constructor.
	 */
	public ConfigParameterCharacteristicsSection(AbstractFormPage formPage, Object sectionInput, IApiHolderEcuCParameterDefTemplate apiHolder) {
		this(formPage, sectionInput, 0, apiHolder);
	}

	/**
	 * Title and description come from the plugin's resource strings under fixed keys. The helpers
	 * are captured here, before any content is built, because createSpecificFields relies on them.
	 */
	public ConfigParameterCharacteristicsSection(AbstractFormPage formPage, Object sectionInput, int style, IApiHolderEcuCParameterDefTemplate apiHolder) {
		super(formPage, sectionInput, style);
		this.title = Activator.getPlugin().getString("ConfigParameterCharacteristicsSection_title"); //$NON-NLS-1$
		this.description = Activator.getPlugin().getString("ConfigParameterCharacteristicsSection_description"); //$NON-NLS-1$
		
		initApi(apiHolder);
	}

	/**
	 * Five columns for the fields this section adds.
	 */
	@Override
	protected int getNumberOfColumns() {
		return 5;
	}

	/**
	 * Adds the kind-specific fields first and the symbolicNameValue button last, so the button
	 * follows them in field order. For an input that is not an EObject, or matches no kind, the
	 * button is the only field.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		
		createSpecificFields(managedForm,sectionPart,sectionClient);
		
		// The feature is looked up by name for every input, whichever kind branch ran before.
		EStructuralFeature featureSymbNameValue = EObjectUtil.getEStructuralFeature(sectionInput, "symbolicNameValue");
		GenericSelectionButtonFormField symbNameValueFormField = new GenericSelectionButtonFormField(sectionInput, featureSymbNameValue, widgetFactory,getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, symbNameValueFormField);	
	}

	/**
	 * Dispatches on the parameter kind with an if/else chain. The first check that accepts
	 * sectionInput wins, so the order boolean, enumeration, float, integer, string decides which
	 * builder runs if more than one check accepts it. Inputs that are not EObjects, or that match
	 * none of the checks, get no specific fields.
	 */
	private void createSpecificFields(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient){
		if ((sectionInput instanceof EObject)) {
			if (apiBooleanParamDef.isInstanceOfBooleanParamDef(sectionInput)) {
				createSpecificBooleanField(managedForm,sectionPart,sectionClient);
			}else if (apiEnumerationParamDef.isInstanceOfEnumerationParamDef(sectionInput)) {
				createSpecificEnumerationField(managedForm,sectionPart,sectionClient);
			}else if (apiFloatParamDef.isInstanceOfFloatParamDef(sectionInput)) {
				createSpecificFloatField(managedForm,sectionPart,sectionClient);
			}else if (apiIntegerParamDef.isInstanceOfIntegerParamDef(sectionInput)) {
				createSpecificIntegerField(managedForm,sectionPart,sectionClient);
			}else if (apiStringParamDef.isInstanceOfStringParamDef(sectionInput)) {
				createSpecificStringField(managedForm,sectionPart,sectionClient);
			}	
		}
	}
	
	/**
	 * Boolean parameters get a single combo bound to defaultValue.
	 */
	private void createSpecificBooleanField(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "defaultValue");
		GenericCComboFormField field = new GenericCComboFormField(sectionInput, feature, widgetFactory, getPropertyBindingCustomizer());
  		fieldManager.addField(sectionClient, field);	
	}
	
	/**
	 * Enumeration parameters get an editable literals list followed by a combo for defaultValue.
	 * Both fields share one customizer instance fetched once.
	 */
	private void createSpecificEnumerationField(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();		
		EStructuralFeature featureLiterals = EObjectUtil.getEStructuralFeature(sectionInput, "literals");	
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(sectionInput, "defaultValue");
		// Button set for the literals list, passed unchanged to AutosarListButtonsFormField.
		int buttonTypes = 218;
		
		AutosarListButtonsFormField literalsFormField = new AutosarListButtonsFormField(sectionInput, featureLiterals, widgetFactory,
				customizer, formPage.getLabelProvider(), buttonTypes);
  		fieldManager.addField(sectionClient, literalsFormField);
  		  		
  		fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput,featureDefaultValue, widgetFactory, customizer));
	}
	
	/**
	 * Float parameters get three BigDecimal fields for min, max and defaultValue, added in that
	 * order and then cross-linked.
	 */
	private void createSpecificFloatField(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		EStructuralFeature featureMin = EObjectUtil.getEStructuralFeature(sectionInput, "min");
		EStructuralFeature featureMax = EObjectUtil.getEStructuralFeature(sectionInput, "max");
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(sectionInput, "defaultValue");
		
		BigDecimalFormField minFormField = new BigDecimalFormField(sectionInput, featureMin, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, minFormField);

  		BigDecimalFormField maxFormField = new BigDecimalFormField(sectionInput, featureMax, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, maxFormField);

  		BigDecimalFormField defaultValueFormField = new BigDecimalFormField(sectionInput, featureDefaultValue, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, defaultValueFormField);
  		
  		// Each of the three fields is registered as a number settings listener on the other two,
  		// six registrations in all. A settings change in any one of min, max or default therefore
  		// reaches both of the others. The links are made only after all three fields exist,
  		// because each call needs its target field.
  		minFormField.addNumberSettingsChangedListener(maxFormField);
  		minFormField.addNumberSettingsChangedListener(defaultValueFormField);
  		maxFormField.addNumberSettingsChangedListener(minFormField);
  		maxFormField.addNumberSettingsChangedListener(defaultValueFormField);
  		defaultValueFormField.addNumberSettingsChangedListener(maxFormField);
  		defaultValueFormField.addNumberSettingsChangedListener(minFormField);
	}
	
	/**
	 * Integer parameters mirror the float case with BigInteger fields: the same features, the same
	 * order and the same six-way listener wiring.
	 */
	private void createSpecificIntegerField(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		EStructuralFeature featureMin = EObjectUtil.getEStructuralFeature(sectionInput, "min");
		EStructuralFeature featureMax = EObjectUtil.getEStructuralFeature(sectionInput, "max");
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(sectionInput, "defaultValue");
		
		BigIntegerFormField minFormField = new BigIntegerFormField(sectionInput, featureMin, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, minFormField);

  		BigIntegerFormField maxFormField = new BigIntegerFormField(sectionInput, featureMax, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, maxFormField);

  		BigIntegerFormField defaultValueFormField = new BigIntegerFormField(sectionInput, featureDefaultValue, widgetFactory, customizer);
  		fieldManager.addField(sectionClient, defaultValueFormField);
  		
  		minFormField.addNumberSettingsChangedListener(maxFormField);
  		minFormField.addNumberSettingsChangedListener(defaultValueFormField);
  		maxFormField.addNumberSettingsChangedListener(minFormField);
  		maxFormField.addNumberSettingsChangedListener(defaultValueFormField);
  		defaultValueFormField.addNumberSettingsChangedListener(maxFormField);
  		defaultValueFormField.addNumberSettingsChangedListener(minFormField);
	}
	
	/**
	 * String parameters get one text field bound to defaultValue.
	 */
	private void createSpecificStringField(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "defaultValue");
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, feature, widgetFactory, getPropertyBindingCustomizer()));
	}
		
}
