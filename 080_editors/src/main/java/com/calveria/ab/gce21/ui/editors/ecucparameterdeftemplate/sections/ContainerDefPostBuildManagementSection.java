/*
 * Adapts the shared post-build management section to this model version by telling the base class
 * whether the section input is a ChoiceContainerDef. The two-argument constructor forwards with
 * style 0.
 */
package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate.sections;

import autosar21.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractContainerDefPostBuildManagementSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;

public class ContainerDefPostBuildManagementSection extends
		AbstractContainerDefPostBuildManagementSection {

	public ContainerDefPostBuildManagementSection(
			AbstractFormPage formPage,
			Object sectionInput) {

		this(formPage, sectionInput, 0);
	}
	
	public ContainerDefPostBuildManagementSection(
			AbstractFormPage formPage,
			Object sectionInput,
			int style) {
		
		super(formPage, sectionInput, style);
	}
	
	@Override
	protected boolean isChoiceContainerDef() {
		// True only for a ChoiceContainerDef input; any other object, and null, gives false,
		// because instanceof is false for null.
		return sectionInput instanceof ChoiceContainerDef;
	}
}
