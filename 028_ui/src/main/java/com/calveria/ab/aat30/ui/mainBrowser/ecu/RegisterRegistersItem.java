/*
 * Labels a Register tree node as the word Register, then its type literal in parentheses, a colon
 * and its count.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.Register;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class RegisterRegistersItem extends AbstractItem {

	public RegisterRegistersItem() {
		
	}

	@Override
	public String getText(Object object) {
		Register reg = (Register) object;
		return "Register (" + reg.getType().getLiteral() + ") : " + reg.getCount();
	}

}
