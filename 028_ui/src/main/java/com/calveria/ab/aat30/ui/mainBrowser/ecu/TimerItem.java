/*
 * Labels a timer tree node by handing the object, without a cast, to UiUtil.getText.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class TimerItem extends AbstractItem {

	public TimerItem() {
		
	}

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
