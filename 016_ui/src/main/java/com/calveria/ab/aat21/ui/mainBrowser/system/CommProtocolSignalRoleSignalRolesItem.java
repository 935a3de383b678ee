/*
 * Browser tree item for a communication protocol signal role, labelled with its short name.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolSignalRole;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommProtocolSignalRoleSignalRolesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommProtocolSignalRole) object).getShortName();
	}

}
