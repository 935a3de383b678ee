/*
 * Tree item for a computation constant, labelled with the generic text that UiUtil gives for the
 * object.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class CompuConstItem extends AbstractItem {

	@Override
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}

}
