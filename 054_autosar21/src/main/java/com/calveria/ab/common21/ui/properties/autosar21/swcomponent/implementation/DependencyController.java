package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * The default controller for the dependency object
 * 
 */
public class DependencyController extends IdentifiableController {

}
