/*
 * Labels its tree element with the generic text from UiUtil.getText and overrides nothing else.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class ECUPrototypeItem extends AbstractItem {
	
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
