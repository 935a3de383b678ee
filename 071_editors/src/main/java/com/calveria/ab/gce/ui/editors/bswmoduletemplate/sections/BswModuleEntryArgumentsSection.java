package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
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
 * This class in an AbstractFormSection which manages the display of the 'Arguments' related attributes of the AUTOSAR 'BswModuleEntry' object.
 *
 */
public class BswModuleEntryArgumentsSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleEntryArgumentsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleEntryArgumentsSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the default used by every BswModuleEntry section.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleEntryArgumentsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleEntryArgumentsSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleEntryArgumentsSection_title");
		this.description = Activator.getPlugin().getString("BswModuleEntryArgumentsSection_description");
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
		EStructuralFeature structuralFeature = EObjectUtil.getEStructuralFeature(sectionInput, "swServiceArgs");
		// Passed unchanged to the list field, the same value as the service-item section.
		int buttonTypes = 210;
		AutosarListButtonsFormField argsList = new AutosarListButtonsFormField(sectionInput, structuralFeature, widgetFactory, getPropertyBindingCustomizer(), formPage.getLabelProvider(), buttonTypes);
		// The list is added before the short-name field, so it is laid out first.
		fieldManager.addField(sectionClient, argsList);
		
		// This binds a nested path, swServiceArgs then shortName, not a direct attribute of the
		// input, so it edits the argument's short name through the same feature the list shows.
		GenericStringFormField argShortnameField = new GenericStringFormField(sectionInput, new Property(structuralFeature, "shortName"), widgetFactory, getPropertyBindingCustomizer());
		fieldManager.addField(sectionClient, argShortnameField);
	}
}
