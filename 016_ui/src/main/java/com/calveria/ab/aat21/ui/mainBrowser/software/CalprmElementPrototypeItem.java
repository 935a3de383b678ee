/*
 * A tree item that labels any model object with UiUtil.getText in place of the inherited text.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class CalprmElementPrototypeItem extends AbstractItem {
	@Override
	public String getText(Object o) {
		
		return UiUtil.getText(o);
		
	}	
}
