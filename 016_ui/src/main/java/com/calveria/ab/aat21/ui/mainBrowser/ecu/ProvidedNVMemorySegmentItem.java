/*
 * Labels this segment's tree node with the generic text that UiUtil.getText returns for the
 * object.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class ProvidedNVMemorySegmentItem extends AbstractItem {
	@Override
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}
}
