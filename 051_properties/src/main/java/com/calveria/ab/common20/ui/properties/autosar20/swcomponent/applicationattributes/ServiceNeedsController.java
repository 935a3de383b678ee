/*
 * Empty PortAnnotationController subclass that the three needs controllers in this package extend.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

public class ServiceNeedsController extends PortAnnotationController {

}
