/*
 * Labels a code node as its short name followed by its type literal in parentheses; for example,
 * short name main and literal SRC give "main (SRC)".
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Code;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class CodeCodesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		Code code = (Code)object;
		return code.getShortName()+" ("+code.getType().getLiteral()+")";
	}
	

}
