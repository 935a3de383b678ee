/*
 * Adds no behaviour of its own beyond the identifiable controller it extends.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class EnumerationLiteralDefController extends IdentifiableController {

}
