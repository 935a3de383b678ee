/*
 * Editor form section that shows the modules of a parameter definition in one editable list field.
 * It reads the modules feature by name from sectionInput, without checking the input's kind first.
 * The list field is bound to that feature through the shared widget factory, property binding
 * customizer, page label provider and field manager.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class EcuParameterDefinitionIncludedModuleDefinitionSection extends
		AbstractFieldFormSection {

	public EcuParameterDefinitionIncludedModuleDefinitionSection(
			AbstractFormPage formPage, Object sectionInput) {
		// Convenience constructor that uses style 0.
		this(formPage, sectionInput, 0);
	}

	/**
	 * Title and description are read from the plugin's string resources under fixed keys.
	 */
	public EcuParameterDefinitionIncludedModuleDefinitionSection(
			AbstractFormPage formPage, Object sectionInput, int style) {
		super(formPage, sectionInput, style);
		
		this.title = Activator.getPlugin().getString(
				"EcuParameterDefinitionFormEditor_IncludedModuleDefinitionSection_title"); //$NON-NLS-1$
		this.description = Activator.getPlugin().getString(
				"EcuParameterDefinitionFormEditor_IncludedModuleDefinitionSection_description"); //$NON-NLS-1$
	}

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
		EStructuralFeature structuralFeature = EObjectUtil
				.getEStructuralFeature(sectionInput, "modules");
		// Button set passed unchanged to the list field.
		int buttonTypes = 212;
		
		AutosarListButtonsFormField field = new AutosarListButtonsFormField(sectionInput,
				structuralFeature, widgetFactory,
				getPropertyBindingCustomizer(), formPage.getLabelProvider(),
				buttonTypes);
		fieldManager.addField(sectionClient, field);

	}

}
