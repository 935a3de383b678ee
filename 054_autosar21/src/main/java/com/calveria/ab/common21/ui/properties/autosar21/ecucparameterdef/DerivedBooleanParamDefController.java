/*
 * Adds nothing; behaves exactly as BooleanParamDefController does.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class DerivedBooleanParamDefController extends BooleanParamDefController {
}
