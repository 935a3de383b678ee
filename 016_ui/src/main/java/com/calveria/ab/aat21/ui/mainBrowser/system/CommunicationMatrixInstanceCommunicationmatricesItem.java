/*
 * Browser tree item for communication matrix instances, whose label UiUtil.getText computes from
 * the object itself.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class CommunicationMatrixInstanceCommunicationmatricesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

}
