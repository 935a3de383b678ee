/*
 * Builds the one editable field for a parameter value's "value" feature. Boolean and enumeration
 * values get a combo field, while float, integer and string values get a text field. Each field's
 * Property pairs the feature with the parameter value object itself. The constructor resolves six
 * accessors, and createSectionClientContent uses them to assert the input and then pick the field
 * kind.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiBooleanValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFloatValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiIntegerValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * A form section for {@link EObject} to present management of Abstract parameter values of a
 * {@link IApiParameterValue}.<br/>
 *
 */
public class ParameterValueSection extends AbstractFieldFormSection {

	/**
	 * Used only to assert that an EObject input is a parameter value before the kind tests run.
	 */
	private IApiParameterValue apiParameterValue;

	/**
	 * This and the next four accessors are tested in order to choose the field kind. The first
	 * match wins.
	 */
	private IApiBooleanValue apiBooleanValue;

	private IApiEnumerationValue apiEnumerationValue;

	private IApiFloatValue apiFloatValue;

	private IApiIntegerValue apiIntegerValue;

	private IApiStringValue apiStringValue;

	/**
	 * Fills all six accessors from the description-template sub-holder. All must be set before
	 * content is created.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiParameterValue = apiHolderDesc.getApiParameterValue();
		this.apiBooleanValue = apiHolderDesc.getApiBooleanValue();
		this.apiEnumerationValue = apiHolderDesc.getApiEnumerationValue();
		this.apiFloatValue = apiHolderDesc.getApiFloatValue();
		this.apiIntegerValue = apiHolderDesc.getApiIntegerValue();
		this.apiStringValue = apiHolderDesc.getApiStringValue();
	}

	/**
	 * Convenience constructor that delegates with style 0.
	 */
	public ParameterValueSection(AbstractFormPage formPage, Object sectionInput,
			IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * The holder is asserted non-null before initApi uses it. Title and description are then
	 * loaded from plugin strings by key.
	 */
	public ParameterValueSection(AbstractFormPage formPage, Object sectionInput,
			IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);

		Assert.isNotNull(apiHolder);
		initApi(apiHolder);

		this.title = Activator.getPlugin().getString("ParameterValueFormEditor_ParameterValueSection_title");
		this.description = Activator.getPlugin().getString("ParameterValueFormEditor_ParameterValueSection_description");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// Null or non-EObject input leaves the section without fields.
		if (sectionInput != null && sectionInput instanceof EObject) {
			EObject parameterValue = (EObject) sectionInput;
			// An EObject input goes through an assertion here rather than a silent return, unlike
			// the isInstance checks in the other sections.
			this.apiParameterValue.assertInstanceOfParameterValue(parameterValue);
			// Order of tests: boolean, enumeration, float, integer, string. Boolean and
			// enumeration values share the combo field, and the other three share the text field.
			// A value matching none gets no field.
			if (this.apiBooleanValue.isInstanceOfBooleanValue(parameterValue)) {
				// BooleanValue
				fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, new Property(
						EObjectUtil.getEStructuralFeature(sectionInput, "value"), parameterValue), widgetFactory,
						getPropertyBindingCustomizer()));
			} else if (this.apiEnumerationValue.isInstanceOfEnumerationValue(parameterValue)) {
				// EnumerationValue
				fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, new Property(
						EObjectUtil.getEStructuralFeature(sectionInput, "value"), parameterValue), widgetFactory,
						getPropertyBindingCustomizer()));
			} else if (this.apiFloatValue.isInstanceOfFloatValue(parameterValue)) {
				// FloatValue
				fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, new Property(
						EObjectUtil.getEStructuralFeature(sectionInput, "value"), parameterValue), widgetFactory,
						getPropertyBindingCustomizer()));
			} else if (this.apiIntegerValue.isInstanceOfIntegerValue(parameterValue)) {
				// IntegerValue
				fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, new Property(
						EObjectUtil.getEStructuralFeature(sectionInput, "value"), parameterValue), widgetFactory,
						getPropertyBindingCustomizer()));
			} else if (this.apiStringValue.isInstanceOfStringValue(parameterValue)) {
				// StringValue
				fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, new Property(
						EObjectUtil.getEStructuralFeature(sectionInput, "value"), parameterValue), widgetFactory,
						getPropertyBindingCustomizer()));
			}
		}
	}
}
