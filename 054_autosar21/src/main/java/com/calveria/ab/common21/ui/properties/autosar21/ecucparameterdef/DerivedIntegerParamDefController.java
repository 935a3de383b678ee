/*
 * Adds nothing; behaves exactly as IntegerParamDefController does.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class DerivedIntegerParamDefController extends IntegerParamDefController {
}
