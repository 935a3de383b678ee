package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

/**
 * Shared base for the annotation controllers here; declares nothing beyond the object controller.
 */
public class PortAnnotationController extends ARObjectController { 


}
