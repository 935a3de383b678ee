/*
 * Declares no members and inherits all of its behaviour from PortAnnotationController unchanged.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

public class CalibrationPortAnnotationController extends PortAnnotationController {
}
