/*
 * Linker symbol values reuse the string value handling with no overrides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

public class LinkerSymbolValueController extends StringValueController {
	public LinkerSymbolValueController() {
		super();
	}
}
