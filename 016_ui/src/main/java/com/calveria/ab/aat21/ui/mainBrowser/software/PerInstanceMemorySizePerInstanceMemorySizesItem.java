/*
 * Supplies a tree node whose label comes from the shared UiUtil text helper, with no other
 * behavior.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class PerInstanceMemorySizePerInstanceMemorySizesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

}
