/*
 * Labels a communication protocol frame role node with its short name; any other object type fails
 * the cast.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolFrameRole;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommProtocolFrameRoleFrameRolesItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((CommProtocolFrameRole)object).getShortName();
	}
}
