/*
 * Writes the name and value strings of an ExtAnnotation straight through to the model object
 * passed in. The controller keeps no state of its own, so each call stands alone.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import autosar20.swcomponent.applicationattributes.ExtAnnotation;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class ExtAnnotationController extends ARObjectController {
	
	public void setName(ExtAnnotation currentExtAnnotation,String value) {
		currentExtAnnotation.setName(value);
	}
	
	public void setValue(ExtAnnotation currentExtAnnotation,String value) {
		currentExtAnnotation.setValue(value);
	}

}
