/*
 * Builds a form section that edits the input object's implementationConfigClass feature through a
 * combo box. The constructor loads the localized title and description from the plugin's string
 * resources. createSectionClientContent then looks up the feature by name on the input and binds a
 * combo field to it using the section's widget factory and property binding customizer. Finally it
 * registers the field with the field manager under the section client.
 */
package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractImplementationConfigClassesSection;
import com.calveria.ab.gce21.ui.editors.internal.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ImplementationConfigClassSection extends
		AbstractImplementationConfigClassesSection {

	public ImplementationConfigClassSection(
			AbstractFormPage formPage,
			Object sectionInput) {

		// The two-argument form uses style 0.
		this(formPage, sectionInput, 0);
	}
	
	public ImplementationConfigClassSection(
			AbstractFormPage formPage,
			Object sectionInput,
			int style) {
		
		super(formPage, sectionInput, style);
		
		// title
		title = Activator.getPlugin().getString("ConfigParameter_ImplementationConfigClassSection_title");
		// description
		description = Activator.getPlugin().getString("ConfigParameter_ImplementationConfigClassSection_description");
	}

	@Override
	protected void createSectionClientContent(
			IManagedForm managedForm,
			SectionPart sectionPart,
			Composite sectionClient) {

		// All three arguments must be non-null; Assert.isNotNull throws an
		// AssertionFailedException otherwise, before any widget is built.
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		
		// The feature is resolved at run time by its name on the input object, not through a
		// generated package constant.
		final EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput,
				"implementationConfigClass");
		
		final GenericCComboFormField implementationConfigClassFormField = new GenericCComboFormField(
				sectionInput,
				feature,
				widgetFactory,
				getPropertyBindingCustomizer());
		
		// Limit the number of items shown in the combo drop-down
		implementationConfigClassFormField.setVisibleItemCount(8);
		
		// add field into field model
		fieldManager.addField(
				sectionClient,
				implementationConfigClassFormField);
	}
}
