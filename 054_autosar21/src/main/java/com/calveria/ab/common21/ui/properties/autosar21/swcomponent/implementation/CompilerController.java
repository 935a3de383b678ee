package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * The default controller for the compiler object 
 *
 */
public class CompilerController extends IdentifiableController {

}
