/*
 * Inherits string default-value editing from StringParamDefController and adds no members.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

public class LinkerSymbolDefController extends StringParamDefController {

}
