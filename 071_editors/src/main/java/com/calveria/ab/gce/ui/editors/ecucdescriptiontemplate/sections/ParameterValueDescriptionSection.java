/*
 * Presents the description of a parameter value in two group text fields placed in a single
 * column. Both fields are bound to the input's own "definition" feature and differ only in the
 * Boolean handed to Property. The constructor resolves the parameter-value accessor, and content
 * is created only when that accessor accepts the input. No field is disabled here.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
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

/**
 * A form section for {@link EObject} to present description management of a {@link IApiParameterValue}.<br/>
 *
 */
public class ParameterValueDescriptionSection extends AbstractFieldFormSection {

	/**
	 * Only this accessor is needed, to decide whether the input qualifies for the two fields.
	 */
	private IApiParameterValue apiParameterValue;

	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiParameterValue = apiHolderDesc.getApiParameterValue();
	}

	/**
	 * Convenience constructor that delegates with style 0.
	 */
	public ParameterValueDescriptionSection(AbstractFormPage formPage, Object sectionInput,
			IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	/**
	 * Asserts the holder before resolving the accessor, then loads the localized title and
	 * description by key.
	 */
	public ParameterValueDescriptionSection(AbstractFormPage formPage, Object sectionInput,
			IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);

		Assert.isNotNull(apiHolder);
		initApi(apiHolder);

		this.title = Activator.getPlugin().getString("ParameterValueFormEditor_ParameterValueDescriptionSection_title");
		this.description = Activator.getPlugin().getString(
				"ParameterValueFormEditor_ParameterValueDescriptionSection_description");
	}

	/**
	 * Overrides the column count to 1, unlike the other sections here, which keep the superclass
	 * value.
	 */
	@Override
	protected int getNumberOfColumns() {
		return 1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// Any other input, null included, produces no fields; there is no assertion on this path.
		if (apiParameterValue.isInstanceOfParameterValue(sectionInput)) {
			// The "definition" feature is looked up on the parameter value itself. The definition
			// object is not fetched first, unlike in the definition sections.
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "definition");

			// Both fields use the same feature and pass true as the last constructor argument.
			// They differ only by the Boolean in Property: FALSE here, TRUE for the next field.
			GenericGroupTextFormField refinedDescField = new GenericGroupTextFormField(sectionInput, new Property(feature,
					Boolean.FALSE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, refinedDescField);

			GenericGroupTextFormField vSpecifDescField = new GenericGroupTextFormField(sectionInput, new Property(feature,
					Boolean.TRUE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, vSpecifDescField);
		}
	}
}
