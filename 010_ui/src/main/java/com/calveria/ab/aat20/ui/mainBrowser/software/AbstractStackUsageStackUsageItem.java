/*
 * Tree item for a stack usage entry, labelled by the shared UiUtil text helper.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class AbstractStackUsageStackUsageItem extends AbstractItem {

	@Override
	public String getText(Object object) {
	   return UiUtil.getText(object);
	}

}
