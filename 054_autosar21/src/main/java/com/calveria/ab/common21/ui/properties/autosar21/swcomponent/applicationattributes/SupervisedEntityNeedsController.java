/*
 * Declares no members; inherits everything from ServiceNeedsController and
 * PortAnnotationController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

public class SupervisedEntityNeedsController extends ServiceNeedsController {

}
