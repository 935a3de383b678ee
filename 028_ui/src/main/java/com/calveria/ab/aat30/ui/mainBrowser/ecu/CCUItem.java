/*
 * Tree node for a CCU element, labelled by UiUtil.getText for the object.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class CCUItem extends AbstractItem{

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
