package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;

/**
 * <pre>
 * 
 *      IMPLEMENTATION CONFIG CLASSES
 * </pre>
 */

public abstract class AbstractImplementationConfigClassesSection extends AbstractFieldFormSection {

	/**
	 * Constructor; title and description are left unset
	 * 
	 * @param formPage
	 * @param sectionInput
	 */
	protected AbstractImplementationConfigClassesSection(AbstractFormPage formPage, Object sectionInput) {
		super(formPage, sectionInput);
	}

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 * @param style
	 */
	protected AbstractImplementationConfigClassesSection(AbstractFormPage formPage, Object sectionInput, int style) {
		// Only this constructor fills in title and description. The two-argument one does not
		// delegate here, so sections built with it keep neither.
		super(formPage, sectionInput, style);
		this.title = Activator.getPlugin().getString("ImplementationConfigClassesSection_title");
		this.description = Activator.getPlugin().getString("ImplementationConfigClassesSection_description");
	}
}
