/*
 * Base of PPortPrototypeController and RPortPrototypeController; it declares nothing itself beyond
 * what IdentifiableController provides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.components;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class PortPrototypeController extends IdentifiableController {


}
