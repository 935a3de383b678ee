package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * 
 * This class in a GenericPropertiesSection which manages the display of the 'Software implementation information' related properties of the AUTOSAR 'BswImplementation' object.
 *
 */
public class BswImplementationSoftwareImplementationInformationSection extends GenericPropertiesSection {

	/**
	 * The main constructor of a 'BswImplementationSoftwareImplementationInformationSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswImplementationSoftwareImplementationInformationSection(AbstractFormPage formPage, Object sectionInput) {
		
		// The field factory class is handed to the super class, and getFieldFactory returns it
		// below. Changing it changes how every property field in this section is built.
		super(formPage, sectionInput, AutosarFormFieldFactory.class);
		this.setTitle(Activator.getPlugin().getString("BswImplementation_SoftwareImplementationInformation_title"));
		this.setDescription(Activator.getPlugin().getString("BswImplementation_SoftwareImplementationInformation_description"));
	}

	/**
	 * Overrides the super-class default method to create and define all the form section elements.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {

		// With a null input no fields are created.
		if (sectionInput != null) {

			PropertyFilter propertyFilter = null;
			// Only features named here are shown. Showing another property means adding its
			// feature name to this list.
			String[] featuresNames = {
				"swMajorVersion",
				"swMinorVersion",
				"swPatchVersion",
				"vendorId",
				"codeGenerator",
				"programmingLanguage"
			};

			// The null set above is always replaced here before use.
			propertyFilter = new PropertyFilter(featuresNames, true);
			getFieldFactory(managedForm).createPropertyFields(sectionClient, sectionInput, propertyFilter);
		}
	}

	/**
	 * Overrides the super-class default method to define number of columns in the associated form section.
	 */
	@Override
	protected int getNumberOfColumns() {

		// Two columns, where the field sections in this package use three.
		return 2;
	}
}
