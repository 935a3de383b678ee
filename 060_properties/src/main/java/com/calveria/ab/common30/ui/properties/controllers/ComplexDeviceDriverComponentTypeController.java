/*
 * Adds no members; inherits all accessors from the atomic component-type controller.
 */
package com.calveria.ab.common30.ui.properties.controllers;

public class ComplexDeviceDriverComponentTypeController extends AtomicSoftwareComponentTypeController
{
}
