/*
 * Tree item for a system mapping that takes its label from UiUtil.getText.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class SystemMappingItem extends
		AbstractItem {
	
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
}
