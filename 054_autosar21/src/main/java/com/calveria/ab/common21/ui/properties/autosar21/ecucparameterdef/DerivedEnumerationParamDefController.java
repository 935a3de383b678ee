/*
 * Adds nothing; behaves exactly as EnumerationParamDefController does.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class DerivedEnumerationParamDefController extends EnumerationParamDefController {
}
