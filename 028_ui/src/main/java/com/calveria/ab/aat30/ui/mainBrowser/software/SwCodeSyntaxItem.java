/*
 * Tree item for software code syntax that overrides only the label, taken from UiUtil.getText.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class SwCodeSyntaxItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
}
