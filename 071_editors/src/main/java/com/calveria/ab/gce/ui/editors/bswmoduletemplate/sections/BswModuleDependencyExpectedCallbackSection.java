package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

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

/**
 * 
 * This class in an AbstractFormSection which manages the display of the 'Expected callback' related properties of the AUTOSAR 'BswModuleDependency' object.
 *
 */
public class BswModuleDependencyExpectedCallbackSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleDependencyExpectedCallbackSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleDependencyExpectedCallbackSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the same style the BswImplementation sections pass.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleDependencyExpectedCallbackSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleDependencyExpectedCallbackSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleDependencyExpectedCallbackSection_title");
		this.description = Activator.getPlugin().getString("BswModuleDependencyExpectedCallbackSection_description");
	}

	/**
	 * Overrides the super-class default method to define number of columns in the associated form section.
	 */
	@Override
	protected int getNumberOfColumns() {
		
		return 3;
	}

	/**
	 * Overrides the super-class default method to create and define all the form section elements.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		// Get feature of object pointing to associated feature(s).
		EStructuralFeature structuralFeature = EObjectUtil.getEStructuralFeature(sectionInput, "expectedCallbacks");
		// Passed unchanged to the list field. The required-entry section uses the same value,
		// while the service-item and arguments sections pass 210.
		int buttonTypes = 212;
		AutosarListButtonsFormField field = new AutosarListButtonsFormField(sectionInput, structuralFeature, widgetFactory, getPropertyBindingCustomizer(), formPage.getLabelProvider(), buttonTypes);
		// List entries are rendered with the form page's label provider.
		fieldManager.addField(sectionClient, field);
	}
}
