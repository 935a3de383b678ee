/*
 * Form section that adds one check to its abstract superclass: whether the section input is a
 * ChoiceContainerDef. Both constructors pass straight to the superclass, and the two-argument form
 * uses a style of 0.
 */
package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate.sections;

import autosar3x.ecucparameterdef.ChoiceContainerDef;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections.AbstractContainerDefPostBuildManagementSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;

public class ContainerDefPostBuildManagementSection extends AbstractContainerDefPostBuildManagementSection {

	public ContainerDefPostBuildManagementSection(AbstractFormPage formPage, Object sectionInput) {
		this(formPage, sectionInput, 0);
	}

	public ContainerDefPostBuildManagementSection(AbstractFormPage formPage, Object sectionInput, int style) {
		super(formPage, sectionInput, style);
	}
	
	/**
	 * The answer comes from the runtime type of the input, so a null input gives false.
	 */
	protected boolean isChoiceContainerDef() {
		return this.sectionInput instanceof ChoiceContainerDef;
	}

}
