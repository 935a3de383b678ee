/*
 * Guards the name and value setters of an ExtAnnotation so that blank input does not replace the
 * stored text.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import autosar21.swcomponent.applicationattributes.ExtAnnotation;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

public class ExtAnnotationController extends ARObjectController {
  
  public void setName(ExtAnnotation currentExtAnnotation, String value) {
    // Null, empty or whitespace-only input such as "  " writes back the current name, so a blank
    // edit keeps the old text.
    if (value==null || value.length()==0 || value.trim().length()==0) {
      currentExtAnnotation.setName(currentExtAnnotation.getName());
      return;
    }
    currentExtAnnotation.setName(value);
  }  
  public void setValue(ExtAnnotation currentExtAnnotation, String value) { 
    // The value gets the same blank rule as the name in setName.
    if (value==null || value.length()==0 || value.trim().length()==0) {
      currentExtAnnotation.setValue(currentExtAnnotation.getValue());
      return;
    }
    currentExtAnnotation.setValue(value);
  }
}
