/*
 * Reuses the linker symbol controller unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class FunctionNameDefController extends LinkerSymbolDefController {

}
