/*
 * Empty PortAnnotationController subclass that both the sender and the receiver annotation
 * controllers extend.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.applicationattributes;

public class SenderReceiverAnnotationController extends PortAnnotationController{

}
