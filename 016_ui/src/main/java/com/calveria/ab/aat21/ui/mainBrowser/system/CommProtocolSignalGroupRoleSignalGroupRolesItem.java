/*
 * Browser tree item for a communication protocol signal group role, labelled with its short name.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class CommProtocolSignalGroupRoleSignalGroupRolesItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommProtocolSignalGroupRole) object).getShortName();
	}

}
