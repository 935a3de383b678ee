/*
 * Labels a communication peripheral tree node by delegating entirely to UiUtil.getText.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

public class CommunicationPeripheralItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
