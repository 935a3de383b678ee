/*
 * Declares no members; all form behaviour comes from PortAnnotationController.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

public class SenderReceiverAnnotationController extends PortAnnotationController {

}
