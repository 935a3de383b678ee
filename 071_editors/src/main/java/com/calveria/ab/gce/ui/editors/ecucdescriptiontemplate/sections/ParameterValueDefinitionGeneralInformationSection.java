/*
 * Shows read-only general information about the definition behind the edited parameter value: its
 * short name, lower multiplicity and upper multiplicity. The same guard sequence as the
 * characteristics section applies, so nothing is shown unless the input is a parameter value whose
 * definition is a config parameter. The short-name field also acts as a hyperlink: activating it
 * opens the definition object in an editor. All three fields are bound to the definition object
 * and disabled after being added to the section client.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;

/**
 * A form section for {@link EObject} to edit definition information of ParameterValue based upon
 * {@link IApiParameterValue} and {@link IApiConfigParameter}.<br/>
 *
 */
public class ParameterValueDefinitionGeneralInformationSection extends AbstractFieldFormSection {

	/**
	 * Tests the section input and fetches the definition it refers to.
	 */
	private IApiParameterValue  apiParameterValue;

	/**
	 * Confirms the fetched definition is a config parameter before fields are built.
	 */
	private IApiConfigParameter apiConfigParameter;

	/**
	 * Resolves the two accessors from their sub-holders. createSectionClientContent relies on both
	 * being set.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder
				.getApiHolderEcuCDescriptionTemplate();
		apiParameterValue = apiHolderDesc.getApiParameterValue();

		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder
				.getApiHolderEcuCParameterDefTemplate();
		apiConfigParameter = apiHolderDef.getApiConfigParameter();
	}

	/**
	 * Loads the localized title and description by key. The holder is then asserted non-null
	 * before initApi dereferences it.
	 */
	public ParameterValueDefinitionGeneralInformationSection(AbstractFormPage formPage,
			Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		super(formPage, sectionInput, 0);

		title = Activator.getPlugin().getString(
				"ParameterValueFormEditor_DefinitionGeneralInformationSection_title");
		description = Activator.getPlugin()
				.getString(
						"ParameterValueFormEditor_DefinitionGeneralInformationSection_description");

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

		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// A non-parameter-value input leaves the section empty. The check also guards the cast
		// below.
		if (!apiParameterValue.isInstanceOfParameterValue(sectionInput)) {
			return;
		}
		// Declared final because the anonymous hyperlink adapter captures it.
		final EObject configParameter = apiParameterValue.getDefinition((EObject) sectionInput);
		if (!apiConfigParameter.isInstanceOfConfigParameter(configParameter)) {
			return;
		}

		// Each activation creates a new open-in-editor action for a selection holding only the
		// definition. The action runs only when updateSelection accepts that selection, so
		// otherwise a click does nothing.
		HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter() {
			@Override
			public void linkActivated(HyperlinkEvent e) {
				BasicOpenInEditorAction openInEditorAction = new BasicOpenInEditorAction();
				if (openInEditorAction.updateSelection(new StructuredSelection(configParameter))) {
					openInEditorAction.run();
				}
			}
		};

		EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(configParameter,
				"shortName");
		// Only this field receives the hyperlink adapter through the five-argument constructor.
		// The multiplicity fields below use the four-argument form without one.
		GenericStringFormField fieldShortName = new GenericStringFormField(configParameter,
				featureShortName, widgetFactory, customizer, hyperlinkAdapter);
		fieldManager.addField(sectionClient, fieldShortName);
		/* Force the widget to be not editable */
		fieldShortName.setEnabled(false);

		// The multiplicities are read from the definition, not from the parameter value.
		EStructuralFeature featureLowerMulti = EObjectUtil.getEStructuralFeature(configParameter,
				"lowerMultiplicity");
		GenericStringFormField fieldLowerMultiplicity = new GenericStringFormField(configParameter,
				featureLowerMulti, widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldLowerMultiplicity);
		/* Force the widget to be not editable */
		fieldLowerMultiplicity.setEnabled(false);

		EStructuralFeature featureUpperMulti = EObjectUtil.getEStructuralFeature(configParameter,
				"upperMultiplicity");
		GenericStringFormField fieldUpperMultiplicity = new GenericStringFormField(configParameter,
				featureUpperMulti, widgetFactory, customizer);
		fieldManager.addField(sectionClient, fieldUpperMultiplicity);
		/* Force the widget to be not editable */
		fieldUpperMultiplicity.setEnabled(false);
	}

}
