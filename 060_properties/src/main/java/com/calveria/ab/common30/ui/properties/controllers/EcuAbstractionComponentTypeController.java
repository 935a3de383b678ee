package com.calveria.ab.common30.ui.properties.controllers;

/**
 * A class EcuAbstractionComponentType controller.
 */
public class EcuAbstractionComponentTypeController extends AtomicSoftwareComponentTypeController {

}
