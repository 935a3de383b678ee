/*
 * Adds no members; everything is inherited through DependencyController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

public class DependencyOnFileController extends DependencyController {

}
