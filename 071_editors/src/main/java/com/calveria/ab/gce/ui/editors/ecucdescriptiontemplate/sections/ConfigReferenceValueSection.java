/*
 * Shows a combo field for the "value" feature of a config reference value. The constructor
 * requires a non-null AUTOSAR API holder and takes three APIs from its description-template
 * holder. One API checks that the input is a config reference value, and the other two test
 * whether it is a plain reference value or an instance reference value. Either kind gets the same
 * combo field, with the input object itself passed along in the Property, and any other kind gets
 * none.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ConfigReferenceValueSection extends AbstractFieldFormSection {

	private IApiConfigReferenceValue apiConfigReferenceValue;
	private IApiReferenceValue apiReferenceValue;
	/**
	 * All three fields are set in initApi and only read in createSectionClientContent.
	 */
	private IApiInstanceReferenceValue apiInstanceReferenceValue;
	
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiConfigReferenceValue = apiHolderDesc.getApiConfigReferenceValue();
		this.apiReferenceValue = apiHolderDesc.getApiReferenceValue();
		this.apiInstanceReferenceValue = apiHolderDesc.getApiInstanceReferenceValue();
	}

	public ConfigReferenceValueSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}

	public ConfigReferenceValueSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		// Checked before initApi, which dereferences the holder on its first line.
		Assert.isNotNull(apiHolder);
		initApi(apiHolder);
		this.title = Activator.getPlugin().getString("ReferenceValueFormEditor_ReferenceValueSection_title");
		this.description = Activator.getPlugin().getString("ReferenceValueFormEditor_ReferenceValueSection_description");
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// A null input also fails the instanceof test, so null or non-EObject input leaves the
		// section empty.
		if (sectionInput != null && sectionInput instanceof EObject) {
			EObject configReferenceValue = (EObject) sectionInput;
			// Runs before the branch below, so the input is checked against the config reference
			// value API before any field is built.
			apiConfigReferenceValue.assertInstanceOfConfigReferenceValue(configReferenceValue);
			// The reference value test comes first, so an input for which it holds never reaches
			// the instance reference test.
			if (apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)) {
				// The Property pairs the input's "value" feature with the input object itself.
				Property property = new Property(EObjectUtil.getEStructuralFeature(sectionInput, "value"), configReferenceValue);
				fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, property, widgetFactory, getPropertyBindingCustomizer()));
			} else if (apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)) {
				Property property = new Property(EObjectUtil.getEStructuralFeature(sectionInput, "value"), configReferenceValue);
				fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, property, widgetFactory, getPropertyBindingCustomizer()));
			}
		}
	}
}
