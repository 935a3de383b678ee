/*
 * Shows, for an ECUC container, two grouped text fields bound to the same "definition" feature,
 * one created with Boolean FALSE in its Property and one with TRUE. The constructor asserts a
 * non-null AUTOSAR API holder and takes the container API from its description-template holder.
 * createSectionClientContent uses that API to decide whether the input gets any fields at all.
 * Title and description come from the plugin's string resources.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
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

public class ContainerDescriptionSection extends AbstractFieldFormSection{
	
	private IApiContainer apiContainer;

	private void initApi(IApiHolderAUTOSAR apiHolder) {
		// Throws Eclipse's AssertionFailedException for a null holder before the holder is
		// dereferenced on the next line.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		apiContainer = apiHolderDesc.getApiContainer();
	}
	
	public ContainerDescriptionSection(AbstractFormPage formPage, Object sectionInput,IApiHolderAUTOSAR apiHolder) {
		// Style 0 is forwarded to the base section.
		this(formPage, sectionInput, apiHolder, 0);
	}
	
	public ContainerDescriptionSection(AbstractFormPage formPage, Object sectionInput,IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		initApi(apiHolder);
		this.title = Activator.getPlugin().getString("ContainerFormEditor_ContainerDescriptionSection_title");
		this.description = Activator.getPlugin().getString("ContainerFormEditor_ContainerDescriptionSection_description");
	}
	
	@Override
	protected int getNumberOfColumns() {
		return 1;
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		EStructuralFeature feature;
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		// Input that the API does not accept as a container gets no fields, and the section client
		// stays empty.
		if (apiContainer.isInstanceOfContainer(sectionInput)) {
			feature = EObjectUtil.getEStructuralFeature(sectionInput, "definition");
			GenericGroupTextFormField refinedDescField = new GenericGroupTextFormField(sectionInput,
					new Property(feature, Boolean.FALSE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, refinedDescField);
			
			// Uses the same feature and customizer as the field above; only the Boolean in the
			// Property differs.
			GenericGroupTextFormField vSpecifDescField = new GenericGroupTextFormField(sectionInput,
					new Property(feature, Boolean.TRUE), widgetFactory, customizer, true);
			fieldManager.addField(sectionClient, vSpecifDescField);
		}
	}
}
