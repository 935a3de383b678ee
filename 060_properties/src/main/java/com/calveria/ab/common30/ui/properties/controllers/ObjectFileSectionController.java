/*
 * Writes alignment, section name and size edits of a memory section straight to the model object,
 * without validation or a form refresh.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;

/**
 * Controller of ObjectFileSection (handled as MemorySection)
 */
public class ObjectFileSectionController extends IdentifiableController {

	/**
	 * Parameters are typed MemorySection, so the form must pass in a MemorySection instance.
	 */
	public void setAlignment(MemorySection currentObjectFileSection,Integer value) {
		currentObjectFileSection.setAlignment(value);
	}
	
	public void setSectionName(MemorySection currentObjectFileSection,String value) {
		currentObjectFileSection.setSectionName(value);		
	}
	
	public void setSize(MemorySection currentObjectFileSection,Integer value) {
		currentObjectFileSection.setSize(value);
	}

}
