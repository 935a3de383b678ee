/*
 * Supplies a tree item's label by delegating to UiUtil.getText for the element; all other
 * behaviour comes from AbstractItem.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class CommunicationProtocolItem extends AbstractItem
{

	public CommunicationProtocolItem() {
		super();
	}

	@Override
	public String getText(Object element) {
		return UiUtil.getText(element);
	}

}
