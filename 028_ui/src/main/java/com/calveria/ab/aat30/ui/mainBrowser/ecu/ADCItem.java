/*
 * Tree item whose label for any object comes from the shared UiUtil text helper.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class ADCItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

}
