/*
 * Writes the edited attributes of an ObjectFileSection straight to the model object: alignment,
 * size, section name, and the executable and writable flags. No setter validates or converts its
 * value, so nulls and negative numbers are passed on as given.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.objectfilesection;

import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class ObjectFileSectionController extends IdentifiableController {

	
	public void setAlignment(ObjectFileSection currentObjectFileSection, Integer value) {
		currentObjectFileSection.setAlignment(value);

	}

	

	public void setExecutable(ObjectFileSection currentObjectFileSection, Boolean value) {
		currentObjectFileSection.setExecutable(value);
	}

	

	public void setSectionName(ObjectFileSection currentObjectFileSection, String value) {
		currentObjectFileSection.setSectionName(value);
	}

	

	/**
	 * Size is not compared with alignment or with anything else before it is stored.
	 */
	public void setSize(ObjectFileSection currentObjectFileSection, Integer value) {
		currentObjectFileSection.setSize(value);
	}

	

	public void setWritable(ObjectFileSection currentObjectFileSection, Boolean value) {
		currentObjectFileSection.setWritable(value);
	}

	

}
