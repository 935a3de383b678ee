/*
 * Section that hands its abstract superclass a new ApiHolderAUTOSAR30 on each construction, so
 * every instance has its own holder. The two-argument constructor uses a style of 0.
 */
package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractSupportedConfigVariantsSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;

public class SupportedConfigVariantsSection extends AbstractSupportedConfigVariantsSection {

	public SupportedConfigVariantsSection(AbstractFormPage formPage, Object sectionInput) {
		this(formPage, sectionInput, 0);
	}
	
	public SupportedConfigVariantsSection(AbstractFormPage formPage, Object sectionInput, int style) {
		super(formPage, sectionInput, style, new ApiHolderAUTOSAR30());
	}

}
