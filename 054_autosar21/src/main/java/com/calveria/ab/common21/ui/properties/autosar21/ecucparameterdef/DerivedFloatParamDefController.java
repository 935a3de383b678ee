/*
 * Adds nothing; behaves exactly as FloatParamDefController does.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class DerivedFloatParamDefController extends FloatParamDefController {
}
