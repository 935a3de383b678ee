/*
 * A tree item for unconditional frame slots whose label comes entirely from UiUtil.getText.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class UnconditionalFrameSlotUnconditionalframeslotsItem extends AbstractItem {

	@Override
	public String getText(Object o)
	{
		return UiUtil.getText(o);
	}
}
