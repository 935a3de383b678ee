/*
 * Shows, read-only, the characteristics of the parameter definition that the edited parameter
 * value refers to. The constructor fills API accessors from the holder. createSectionClientContent
 * then checks that the input is a parameter value whose definition is a config parameter.
 * createSpecificFields picks one of five definition kinds by ordered type tests and adds string
 * fields for that kind. Each field is bound to the definition object rather than to the value, and
 * is disabled right after it is added to the section client. If any check fails, or no kind
 * matches, the section stays empty.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiBooleanParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiEnumerationParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiFloatParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiIntegerParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiStringParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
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

/**
 * A form section to edit the characteristics section for ParameterValue element based upon a
 * {@link IApiParameterValue} and a {@link IApiConfigParameter}.<br/>
 *
 */
public class ParameterValueDefinitionCharacteristicsSection extends AbstractFieldFormSection {

	/**
	 * Accessor used to test the section input and to fetch the definition it refers to.
	 */
	private IApiParameterValue       apiParameterValue;

	/**
	 * Accessor used to confirm the fetched definition is a config parameter before any field is
	 * built.
	 */
	private IApiConfigParameter      apiConfigParameter;

	/**
	 * This and the next four accessors are tested in order by createSpecificFields. The first
	 * whose instance check accepts the definition decides which features are shown.
	 */
	private IApiBooleanParamDef      apiBooleanParamDef;

	private IApiEnumerationParamDef  apiEnumerationParamDef;

	private IApiFloatParamDef        apiFloatParamDef;

	private IApiIntegerParamDef      apiIntegerParamDef;

	private IApiStringParamDef       apiStringParamDef;

	/**
	 * Fills all seven accessors from the description and parameter-definition sub-holders. It must
	 * run before createSectionClientContent, which dereferences them without checks.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder
				.getApiHolderEcuCDescriptionTemplate();
		apiParameterValue = apiHolderDesc.getApiParameterValue();

		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder
				.getApiHolderEcuCParameterDefTemplate();
		apiConfigParameter = apiHolderDef.getApiConfigParameter();
		apiBooleanParamDef = apiHolderDef.getApiBooleanParamDef();
		apiEnumerationParamDef = apiHolderDef.getApiEnumerationParamDef();
		apiFloatParamDef = apiHolderDef.getApiFloatParamDef();
		apiIntegerParamDef = apiHolderDef.getApiIntegerParamDef();
		apiStringParamDef = apiHolderDef.getApiStringParamDef();
	}

	/**
	 * Stores the page and input through the superclass, loads the localized title and description
	 * by key, and then resolves the API accessors.
	 */
	public ParameterValueDefinitionCharacteristicsSection(AbstractFormPage formPage,
			Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		// Passes style 0 to the superclass. Unlike the description section, this one offers no
		// constructor for another style.
		super(formPage, sectionInput, 0);

		title = Activator.getPlugin().getString(
				"ParameterValueFormEditor_DefinitionCharacteristicsSection_title");
		description = Activator.getPlugin()
				.getString(
						"ParameterValueFormEditor_DefinitionCharacteristicsSection_description");

		// The null check comes before initApi, so a missing holder fails here with an assertion
		// error instead of inside initApi.
		Assert.isNotNull(apiHolder);
		initApi(apiHolder);
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	protected void createSectionClientContent(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient) {

		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		// A non-parameter-value input leaves the section empty. This test also guards the EObject
		// cast on the next statement.
		if (!apiParameterValue.isInstanceOfParameterValue(sectionInput)) {
			return;
		}
		EObject configParameter = apiParameterValue.getDefinition((EObject) sectionInput);
		// Whatever getDefinition returns must pass the config-parameter check. Otherwise no fields
		// are created.
		if (!apiConfigParameter.isInstanceOfConfigParameter(configParameter)) {
			return;
		}
		createSpecificFields(managedForm, sectionPart, sectionClient, configParameter);
	}

	private void createSpecificFields(final IManagedForm managedForm, final SectionPart sectionPart,
			final Composite sectionClient, EObject configParameter) {

		// The tests run boolean, enumeration, float, integer, then string, and only the first
		// match adds fields. A definition of any other kind gets no fields at all.
		if (apiBooleanParamDef.isInstanceOfBooleanParamDef(configParameter)) {
			/* BooleanParamDef */
			createSpecificBooleanField(managedForm, sectionPart, sectionClient, configParameter);
		} else if (apiEnumerationParamDef.isInstanceOfEnumerationParamDef(configParameter)) {
			/* EnumerationParamDef */
			createSpecificEnumerationField(managedForm, sectionPart, sectionClient, configParameter);
		} else if (apiFloatParamDef.isInstanceOfFloatParamDef(configParameter)) {
			/* FloatParamDef */
			createSpecificFloatField(managedForm, sectionPart, sectionClient, configParameter);
		} else if (apiIntegerParamDef.isInstanceOfIntegerParamDef(configParameter)) {
			/* IntegerParamDef */
			createSpecificIntegerField(managedForm, sectionPart, sectionClient, configParameter);
		} else if (apiStringParamDef.isInstanceOfStringParamDef(configParameter)) {
			/* StringParamDef */
			createSpecificStringField(managedForm, sectionPart, sectionClient, configParameter);
		}
	}

	/* BooleanParamDef */
	private void createSpecificBooleanField(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient, EObject configParameter) {

		// The feature is looked up by the name "defaultValue" on the definition object, so the
		// field shows the default declared by the definition, not the current parameter value.
		EStructuralFeature feature = EObjectUtil
				.getEStructuralFeature(configParameter, "defaultValue");
		// The field is bound to configParameter with the section's widget factory and property
		// binding customizer.
		GenericStringFormField field = new GenericStringFormField(configParameter, feature,
				widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		/* Force the widget to be not editable */
		field.setEnabled(false);
	}

	/* EnumerationParamDef */
	private void createSpecificEnumerationField(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient, EObject configParameter) {

		// One customizer is fetched and shared by the field built here, matching the float and
		// integer variants.
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// Enumeration definitions show only their default value, the same single field as boolean
		// and string definitions.
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(configParameter,
				"defaultValue");

		GenericStringFormField fieldDefaultValue = new GenericStringFormField(configParameter,
				featureDefaultValue, widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldDefaultValue);
		/* Force the widget to be not editable */
		fieldDefaultValue.setEnabled(false);
	}

	/* FloatParamDef */
	private void createSpecificFloatField(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient, EObject configParameter) {

		// The customizer is fetched once and reused for all three fields of a float definition.
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// Float definitions expose three features, looked up by name on the definition: min, max
		// and defaultValue.
		EStructuralFeature featureMin = EObjectUtil.getEStructuralFeature(configParameter, "min");
		EStructuralFeature featureMax = EObjectUtil.getEStructuralFeature(configParameter, "max");
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(configParameter,
				"defaultValue");

		// Fields are added in the order min, max, default value, and each is disabled just after
		// being added.
		GenericStringFormField fieldMin = new GenericStringFormField(configParameter, featureMin,
				widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldMin);
		/* Force the widget to be not editable */
		fieldMin.setEnabled(false);

		GenericStringFormField fieldMax = new GenericStringFormField(configParameter, featureMax,
				widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldMax);
		/* Force the widget to be not editable */
		fieldMax.setEnabled(false);

		GenericStringFormField fieldDefaultValue = new GenericStringFormField(configParameter,
				featureDefaultValue, widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldDefaultValue);
		/* Force the widget to be not editable */
		fieldDefaultValue.setEnabled(false);
	}

	/* IntegerParamDef */
	private void createSpecificIntegerField(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient, EObject configParameter) {

		// Integer definitions follow the same three-field pattern as float definitions, sharing
		// one customizer.
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// min, max and defaultValue are looked up by name on the integer definition object.
		EStructuralFeature featureMin = EObjectUtil.getEStructuralFeature(configParameter, "min");
		EStructuralFeature featureMax = EObjectUtil.getEStructuralFeature(configParameter, "max");
		EStructuralFeature featureDefaultValue = EObjectUtil.getEStructuralFeature(configParameter,
				"defaultValue");

		// Added in the order min, max, default value. Each one is bound to the definition and
		// disabled after addField.
		GenericStringFormField fieldMin = new GenericStringFormField(configParameter, featureMin,
				widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldMin);
		/* Force the widget to be not editable */
		fieldMin.setEnabled(false);

		GenericStringFormField fieldMax = new GenericStringFormField(configParameter, featureMax,
				widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldMax);
		/* Force the widget to be not editable */
		fieldMax.setEnabled(false);

		GenericStringFormField fieldDefaultValue = new GenericStringFormField(configParameter,
				featureDefaultValue, widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldDefaultValue);
		/* Force the widget to be not editable */
		fieldDefaultValue.setEnabled(false);
	}

	/* StringParamDef */
	private void createSpecificStringField(final IManagedForm managedForm,
			final SectionPart sectionPart, final Composite sectionClient, EObject configParameter) {

		// String definitions show a single defaultValue field taken from the definition, like
		// boolean definitions.
		EStructuralFeature feature = EObjectUtil
				.getEStructuralFeature(configParameter, "defaultValue");
		GenericStringFormField field = new GenericStringFormField(configParameter, feature,
				widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		/* Force the widget to be not editable */
		field.setEnabled(false);
	}
}
