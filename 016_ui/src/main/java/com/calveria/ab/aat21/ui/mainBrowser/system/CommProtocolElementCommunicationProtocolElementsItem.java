/*
 * Labels a communication protocol element node with its short name; any other object type fails
 * the cast.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommProtocolElementCommunicationProtocolElementsItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((CommProtocolElement)object).getShortName();
	}
}
