/*
 * Function name values reuse the linker symbol value handling without any changes.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

public class FunctionNameValueController extends LinkerSymbolValueController {
	public FunctionNameValueController() {
		super();
	}

}
