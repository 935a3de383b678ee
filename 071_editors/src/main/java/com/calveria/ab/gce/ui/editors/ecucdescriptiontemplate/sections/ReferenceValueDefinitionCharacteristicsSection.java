/*
 * Shows, for a reference value, the destination settings of the definition it refers to. The
 * constructor fetches one accessor from the description-template holder and six from the
 * parameter-definition holder. createSectionClientContent checks that the input is a config
 * reference value whose definition is a config reference. createSpecificFields then picks one
 * field by the kind of that definition. A choice reference gets a list field over its
 * destinations, while the foreign, instance, symbolic-name and plain reference kinds get a
 * disabled text field showing their destination type or destination. Every field is bound to the
 * definition, not to the value.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiSymbolicNameReferenceParamDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.gce.ui.editors.Activator;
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

public class ReferenceValueDefinitionCharacteristicsSection extends AbstractFieldFormSection {

	/**
	 * Used only to test kinds and read the definition. initApi sets them all, and the shown code
	 * never reassigns them.
	 */
	private IApiConfigReferenceValue apiConfigReferenceValue;
	private IApiConfigReference apiConfigReference;
	private IApiChoiceReferenceParamDef apiChoiceReferenceParamDef;
	private IApiForeignReferenceParamDef apiForeignReferenceParamDef;
	private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef;
	private IApiReferenceParamDef apiReferenceParamDef;
	private IApiSymbolicNameReferenceParamDef apiSymbolicNameReferenceParamDef;
	
	/**
	 * Unlike the constructor, this does not check its argument; it relies on the caller having
	 * asserted that the holder is non-null.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		
		IApiHolderEcuCDescriptionTemplate holderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiConfigReferenceValue = holderDesc.getApiConfigReferenceValue();

		IApiHolderEcuCParameterDefTemplate holderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiConfigReference = holderDef.getApiConfigReference();
		this.apiChoiceReferenceParamDef = holderDef.getApiChoiceReferenceParamDef();
		this.apiForeignReferenceParamDef = holderDef.getApiForeignReferenceParamDef();
		this.apiInstanceReferenceParamDef = holderDef.getApiInstanceReferenceParamDef();
		this.apiReferenceParamDef = holderDef.getApiReferenceParamDef();
		this.apiSymbolicNameReferenceParamDef = holderDef.getApiSymbolicNameReferenceParamDef();
		
	}
	
	public ReferenceValueDefinitionCharacteristicsSection(AbstractFormPage _formPage, Object _sectionInput, IApiHolderAUTOSAR apiHolder) {
		// Style 0 goes to the base section. The title and description keys are resolved before the
		// holder is checked, so a null holder fails only after those lookups.
		super(_formPage, _sectionInput, 0);
		this.title = Activator.getPlugin().getString("ReferenceValueFormEditor_DefinitionCharacteristicsSection_title");
		this.description = Activator.getPlugin().getString("ReferenceValueFormEditor_DefinitionCharacteristicsSection_description");
		Assert.isNotNull(apiHolder);
		initApi(apiHolder);
	}

	/**
	 * Reports three columns to the base section in place of its own count.
	 */
	@Override
	protected int getNumberOfColumns() {
		return 3;
	}

	@Override
	protected void createSectionClientContent(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient) {
		
		Assert.isNotNull(_managedForm);
		Assert.isNotNull(_sectionPart);
		Assert.isNotNull(_sectionClient);
		
		// An input of the wrong kind leaves the section empty instead of failing. The cast to
		// EObject below is made only after this check.
		if( !apiConfigReferenceValue.isInstanceOfConfigReferenceValue(sectionInput) )
			return;
		
		EObject configReference = apiConfigReferenceValue.getDefinition((EObject)sectionInput);
		// A value whose definition is not a config reference likewise gets no fields.
		if( !apiConfigReference.isInstanceOfConfigReference(configReference) )
			return;
		
		createSpecificFields(_managedForm, _sectionPart, _sectionClient, configReference);
	}

	private void createSpecificFields(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {
		// The checks run in this order and the first match wins, with the plain reference kind
		// tested last. A definition of none of these kinds gets no field. For example, a
		// symbolic-name reference definition goes to createSpecificSymbNameRefField and is never
		// tested against the plain reference kind.
		if( apiChoiceReferenceParamDef.isInstanceOfChoiceReferenceParamDef(configReference) ){
			createSpecificChoiceRefField(_managedForm, _sectionPart, _sectionClient, configReference);
		} else if( apiForeignReferenceParamDef.isInstanceOfForeignReferenceParamDef(configReference) ){
			createSpecificForeignRefField(_managedForm, _sectionPart, _sectionClient, configReference);
		} else if( apiInstanceReferenceParamDef.isInstanceOfInstanceReferenceParamDef(configReference) ){
			createSpecificInstanceRefField(_managedForm, _sectionPart, _sectionClient, configReference);
		} else if( apiSymbolicNameReferenceParamDef.isInstanceOfSymbolicNameReferenceParamDef(configReference) ){
			createSpecificSymbNameRefField(_managedForm, _sectionPart, _sectionClient, configReference);
		} else if( apiReferenceParamDef.isInstanceOfReferenceParamDef(configReference) ){
			createSpecificReferenceField(_managedForm, _sectionPart, _sectionClient, configReference);
		}
	}

	/**
	 * The only field here that stays enabled: a list with buttons over the definition's
	 * destinations, labelled through the form page's label provider and built with style 0.
	 */
	private void createSpecificChoiceRefField(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {

		EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(configReference, "destinations");
		
		AutosarListButtonsFormField listField = new AutosarListButtonsFormField(configReference, f1, widgetFactory, getPropertyBindingCustomizer(), formPage.getLabelProvider(), 0);
		fieldManager.addField(_sectionClient, listField);
		
	}

	/**
	 * Shows the definition's destinationType as text and disables the field after adding it, so it
	 * is read-only here.
	 */
	private void createSpecificForeignRefField(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {

		EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(configReference, "destinationType");
	
		GenericStringFormField field = new GenericStringFormField(configReference, f1, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(_sectionClient, field);
		field.setEnabled(false);
	}

	/**
	 * Same steps as the foreign kind, reading the same destinationType feature.
	 */
	private void createSpecificInstanceRefField(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {

		EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(configReference, "destinationType");
		
		GenericStringFormField field = new GenericStringFormField(configReference, f1, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(_sectionClient, field);
		field.setEnabled(false);
	}

	/**
	 * Symbolic-name and plain reference definitions both show their destination feature the same
	 * way, read-only.
	 */
	private void createSpecificSymbNameRefField(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {

		EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(configReference, "destination");
		
		GenericStringFormField field = new GenericStringFormField(configReference, f1, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(_sectionClient, field);
		field.setEnabled(false);
	}

	private void createSpecificReferenceField(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient, EObject configReference) {

		EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(configReference, "destination");
		
		GenericStringFormField field = new GenericStringFormField(configReference, f1, widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(_sectionClient, field);
		field.setEnabled(false);
	}

}
