/*
 * Tree node for per-instance memory codes; its label is the shared UiUtil text for the object.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class PerInstanceMemoryCodesItem extends AbstractItem  {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
}
