/*
 * Adds nothing; behaves exactly as StringParamDefController does.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class DerivedStringParamDefController extends StringParamDefController {
}
