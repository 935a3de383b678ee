/*
 * Adds no members; all identifiable handling comes from IdentifiableController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

	public class CompilerController extends IdentifiableController{

	}
