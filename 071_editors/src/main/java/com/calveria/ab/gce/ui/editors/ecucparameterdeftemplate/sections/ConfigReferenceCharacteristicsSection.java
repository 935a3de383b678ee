/*
 * Base editor form section for the characteristics of one reference parameter definition; it adds
 * a single field chosen by reference kind. The constructor asserts the AUTOSAR API holder, reaches
 * its parameter-definition holder and keeps five kind-check helpers. createSectionClientContent
 * then runs those checks in a fixed order and adds the field for the first kind that accepts
 * sectionInput. Choice references get a destinations list whose organize button calls the abstract
 * createEditDialog, so subclasses must supply that dialog. The other kinds get a combo bound to
 * destinationType or destination, with a kind-specific visible item count.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.adapters.GenericFormListAdapter;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.ui.fields.ListField;
import org.artop.ecl.platform.ui.fields.adapters.IListAdapter;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public abstract class ConfigReferenceCharacteristicsSection extends AbstractFieldFormSection {

	/**
	 * Kind-check helpers captured once from the holder and consulted in order by
	 * createSpecificFields.
	 */
	private IApiChoiceReferenceParamDef apiChoiceReferenceParamDef;
	private IApiForeignReferenceParamDef apiForeignReferenceParamDef;
	private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef;
	private IApiReferenceParamDef apiReferenceParamDef;
	private IApiSymbolicNameReferenceParamDef apiSymbolicNameReferenceParamDef;

	/**
	 * Reaches the parameter definition template holder through the AUTOSAR holder and copies the
	 * five reference-kind helpers from it.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder
				.getApiHolderEcuCParameterDefTemplate();
		this.apiChoiceReferenceParamDef = apiHolderDef.getApiChoiceReferenceParamDef();
		this.apiForeignReferenceParamDef = apiHolderDef.getApiForeignReferenceParamDef();
		this.apiInstanceReferenceParamDef = apiHolderDef.getApiInstanceReferenceParamDef();
		this.apiReferenceParamDef = apiHolderDef.getApiReferenceParamDef();
		this.apiSymbolicNameReferenceParamDef = apiHolderDef.getApiSymbolicNameReferenceParamDef();
	}

	/**
	 * Convenience constructor that uses style 0.
	 */
	public ConfigReferenceCharacteristicsSection(AbstractFormPage formPage,
			Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, 0, apiHolder);
	}

	/**
	 * The holder is asserted before initApi uses it, so a null holder fails the assertion rather
	 * than failing inside initApi. Title and description come from the plugin's resource strings.
	 */
	public ConfigReferenceCharacteristicsSection(AbstractFormPage formPage,
			Object sectionInput, int style,
			IApiHolderAUTOSAR apiHolder) {
		super(formPage, sectionInput, style);
		Assert.isNotNull(apiHolder);
		this.title = Activator.getPlugin().getString(
				"ConfigReferenceCharacteristicsSection_title"); //$NON-NLS-1$
		this.description = Activator.getPlugin().getString(
				"ConfigReferenceCharacteristicsSection_description"); //$NON-NLS-1$
		initApi(apiHolder);

	}

	/**
	 * Three columns for this section's field.
	 */
	@Override
	protected int getNumberOfColumns() {
		return 3;
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		createSpecificFields(managedForm, sectionPart, sectionClient);
	}

	/**
	 * The first matching check wins. Choice, foreign, instance and symbolic name references are
	 * tested before the plain reference check, so an input accepted by one of those earlier checks
	 * never reaches createSpecificReferenceField. Non-EObject inputs, and inputs that match none
	 * of the checks, leave the section empty.
	 */
	private void createSpecificFields(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		if ((sectionInput instanceof EObject)) {
			if (apiChoiceReferenceParamDef
					.isInstanceOfChoiceReferenceParamDef(sectionInput)) {
				createSpecificChoiceRefField(managedForm, sectionPart,
						sectionClient);
			} else if (apiForeignReferenceParamDef
					.isInstanceOfForeignReferenceParamDef(sectionInput)) {
				createSpecificForeignRefField(managedForm, sectionPart,
						sectionClient);
			} else if (apiInstanceReferenceParamDef
					.isInstanceOfInstanceReferenceParamDef(sectionInput)) {
				createSpecificInstanceRefField(managedForm, sectionPart,
						sectionClient);
			} else if (apiSymbolicNameReferenceParamDef
					.isInstanceOfSymbolicNameReferenceParamDef(sectionInput)) {
				createSpecificSymbNameRefField(managedForm, sectionPart,
						sectionClient);
			} else if (apiReferenceParamDef
					.isInstanceOfReferenceParamDef(sectionInput)) {
				createSpecificReferenceField(managedForm, sectionPart,
						sectionClient);
			}
		}
	}

	/**
	 * Builds a list field for destinations whose list adapter is replaced by one that overrides
	 * buttonOrganizePressed. That override routes the organize button to the subclass dialog.
	 */
	private void createSpecificChoiceRefField(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature featureDestinations = EObjectUtil
				.getEStructuralFeature(sectionInput, "destinations");
		// Button set passed unchanged to the list field and on to createListAdapter.
		int buttonTypes = 240;

		AutosarListButtonsFormField listFormField = new AutosarListButtonsFormField(
				sectionInput, featureDestinations, widgetFactory,
				getPropertyBindingCustomizer(), formPage.getLabelProvider(),
				buttonTypes) {

			// propertyBinding is final so the anonymous adapter can capture it and hand the same
			// binding to createEditDialog.
			@Override
			protected IListAdapter createListAdapter(
					final IManyPropertyBinding propertyBinding,
					ILabelProvider labelProvider, Integer buttonTypes) {

				return new GenericFormListAdapter(propertyBinding, labelProvider,
						buttonTypes, AutosarNewWizard.class) {
					@Override
					protected void buttonOrganizePressed(ListField listField) {
						// The call is qualified with the outer class because it is made from
						// inside two nested anonymous classes. The concrete section decides what
						// the dialog does with the binding.
						ConfigReferenceCharacteristicsSection.this.createEditDialog(propertyBinding);
					}
				};

			}
		};

		fieldManager.addField(sectionClient, listFormField);
	}

	/**
	 * Subclasses supply the dialog for editing choice reference destinations; it receives the
	 * many-valued binding of the destinations feature.
	 */
	protected abstract void createEditDialog(final IManyPropertyBinding propertyBinding);

	/**
	 * Foreign references get a destinationType combo with a visible item count of 15.
	 */
	private void createSpecificForeignRefField(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(
				sectionInput, "destinationType");
		GenericCComboFormField field = new GenericCComboFormField(sectionInput,
				feature, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		field.setVisibleItemCount(15);
	}

	/**
	 * Instance references bind the same destinationType feature as foreign references but ask for
	 * 25 visible items.
	 */
	private void createSpecificInstanceRefField(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(
				sectionInput, "destinationType");
		GenericCComboFormField field = new GenericCComboFormField(sectionInput,
				feature, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		field.setVisibleItemCount(25);
	}

	/**
	 * Symbolic name references build the same destination combo with 10 visible items as plain
	 * references. Only the order of checks in createSpecificFields tells the two apart.
	 */
	private void createSpecificSymbNameRefField(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(
				sectionInput, "destination");
		GenericCComboFormField field = new GenericCComboFormField(sectionInput,
				feature, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		field.setVisibleItemCount(10);
	}

	/**
	 * Fallback for any reference input that no earlier check claimed.
	 */
	private void createSpecificReferenceField(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(
				sectionInput, "destination");
		GenericCComboFormField field = new GenericCComboFormField(sectionInput,
				feature, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, field);
		field.setVisibleItemCount(10);
	}
}
