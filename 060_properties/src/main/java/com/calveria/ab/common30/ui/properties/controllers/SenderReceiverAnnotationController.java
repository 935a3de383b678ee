/*
 * Empty layer between PortAnnotationController and SenderAnnotationController.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class SenderReceiverAnnotationController extends PortAnnotationController{									

}
