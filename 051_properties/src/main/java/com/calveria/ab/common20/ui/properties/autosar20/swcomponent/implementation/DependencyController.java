/*
 * Adds no members, and it serves as the base for DependencyOnFileController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class DependencyController extends IdentifiableController {
}
