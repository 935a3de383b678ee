/*
 * Shows, for an ECUC config reference value, two grouped text fields that are both bound to its
 * "definition" feature. They differ only in the Boolean passed with the Property: FALSE for
 * refinedDescField and TRUE for vSpecifDescField. The constructor pulls the config reference value
 * API from the description-template holder, and createSectionClientContent later uses it to check
 * the input type. Title and description come from the plugin's string resources.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericGroupTextFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ConfigReferenceValueDescriptionSection extends AbstractFieldFormSection {

	/**
	 * Set once by initApi in the constructor; createSectionClientContent dereferences it, so the
	 * holder must return a non-null API.
	 */
	private IApiConfigReferenceValue apiConfigReferenceValue;
		
	private void initApi(IApiHolderEcuCDescriptionTemplate apiHolderDesc) {
		apiConfigReferenceValue = apiHolderDesc.getApiConfigReferenceValue();
	}
	
	public ConfigReferenceValueDescriptionSection(AbstractFormPage formPage, Object sectionInput, IApiHolderEcuCDescriptionTemplate apiHolderDesc) {
		// Style 0 is passed on to the base section.
		this(formPage, sectionInput, apiHolderDesc, 0);
	}
	
	public ConfigReferenceValueDescriptionSection(AbstractFormPage formPage, Object sectionInput,IApiHolderEcuCDescriptionTemplate apiHolderDesc, int style) {
		super(formPage, sectionInput, style);
		// Runs after super(), so the API is ready before any content is built; the holder itself
		// is not checked for null here.
		initApi(apiHolderDesc);
		this.title = Activator.getPlugin().getString("ReferenceValueFormEditor_ReferenceValueDescriptionSection_title");
		this.description = Activator.getPlugin().getString("ReferenceValueFormEditor_ReferenceValueDescriptionSection_description");
	}
	
	@Override
	protected int getNumberOfColumns() {
		return 1;
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature;
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		// Input that is not a config reference value gets no fields, which leaves the section
		// client empty.
		if (apiConfigReferenceValue.isInstanceOfConfigReferenceValue(sectionInput)) {
			feature = EObjectUtil.getEStructuralFeature(sectionInput, "definition");
			GenericGroupTextFormField refinedDescField = new GenericGroupTextFormField(sectionInput,
					new Property(feature, Boolean.FALSE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, refinedDescField);
			
			// Uses the same feature and customizer as the field above; only the Boolean in the
			// Property and the field's position differ.
			GenericGroupTextFormField vSpecifDescField = new GenericGroupTextFormField(sectionInput,
					new Property(feature, Boolean.TRUE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, vSpecifDescField);
		}
	}
}
