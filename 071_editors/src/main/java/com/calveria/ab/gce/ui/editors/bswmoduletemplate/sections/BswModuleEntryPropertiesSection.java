package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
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
 * This class in an AbstractFormSection which manages the display of the 'Properties' related attributes of the AUTOSAR 'BswModuleEntry' object.
 *
 */
public class BswModuleEntryPropertiesSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleEntryPropertiesSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleEntryPropertiesSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the default used by every BswModuleEntry section.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleEntryPropertiesSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleEntryPropertiesSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleEntryPropertiesSection_title");
		this.description = Activator.getPlugin().getString("BswModuleEntryPropertiesSection_description");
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
		// Get feature of object pointing to associated swServiceProps feature(s).
		EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "swServiceProps");
		// If the input's class has no swServiceProps feature, the section stays empty instead of
		// building a field on a null feature.
		if (feature != null) {

			// The path runs swServiceProps then swServiceReentrance, so the combo edits an
			// attribute of the nested props object, not of the input itself.
			GenericCComboFormField swServicePropsSwServiceReentranceField = new GenericCComboFormField(sectionInput, new Property(feature, "swServiceReentrance"), widgetFactory, getPropertyBindingCustomizer());
			addField(sectionClient, swServicePropsSwServiceReentranceField);
		}
	}
}
