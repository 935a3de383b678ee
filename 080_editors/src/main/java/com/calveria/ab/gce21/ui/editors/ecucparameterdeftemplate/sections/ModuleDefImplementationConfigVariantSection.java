/*
 * Builds a form section that edits the input's implementationConfigVariant feature through a
 * single combo field. The constructors default the style to 0 and load the title and description
 * from the plugin's localized strings. createSectionClientContent resolves the feature by name and
 * binds the combo to the input with the section's widget factory and property binding customizer.
 * It then adds the field under the section client.
 */
package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.gce21.ui.editors.internal.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ModuleDefImplementationConfigVariantSection extends AbstractFieldFormSection {

	public ModuleDefImplementationConfigVariantSection(
			AbstractFormPage formPage,
			Object sectionInput) {

		this(formPage,
			 sectionInput,
			 0);
	}
	
	public ModuleDefImplementationConfigVariantSection(
			AbstractFormPage formPage,
			Object sectionInput,
			int style) {

		super(formPage,
			  sectionInput,
			  style);
		
		// title
		title = Activator.getPlugin().getString("ModuleDefFormEditor_ImplementationConfigVariantSection_title");
		// description
		description = Activator.getPlugin().getString("ModuleDefFormEditor_ImplementationConfigVariantSection_description");
	}

	@Override
	protected void createSectionClientContent(
			IManagedForm managedForm,
			SectionPart sectionPart,
			Composite sectionClient) {
		
		// No argument checks are made here and no visible item count is set, so the combo keeps
		// the widget's own default drop-down size.
		final EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput,
				"implementationConfigVariant");
		
		// Add field component
		final GenericCComboFormField implementationConfigVariantFormField = new GenericCComboFormField(sectionInput,
	    		feature,
	    		widgetFactory,
	    		getPropertyBindingCustomizer());
	
		// Add field to manager
		addField(sectionClient,
				 implementationConfigVariantFormField);
	}
}
