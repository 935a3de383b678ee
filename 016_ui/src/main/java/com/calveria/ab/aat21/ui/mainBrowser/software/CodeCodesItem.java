/*
 * Labels a Code element as its short name followed by its type literal in parentheses, such as
 * "name (literal)".
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Code;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CodeCodesItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		Code code = (Code) object;
		return code.getShortName() + " (" + code.getType().getLiteral() + ")";
	}
}
