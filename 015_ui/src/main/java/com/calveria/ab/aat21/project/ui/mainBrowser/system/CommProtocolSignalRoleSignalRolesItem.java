/*
 * Labels each CommProtocolSignalRole in the main browser tree with its short name and a fixed
 * element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolSignalRole;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CommProtocolSignalRole.class)
public class CommProtocolSignalRoleSignalRolesItem extends
		AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolSignalRoleSignalRolesItem";

	public CommProtocolSignalRoleSignalRolesItem() {
	}

	@Override
	public String getText(Object object) {
		// The cast relies on receiving CommProtocolSignalRole objects, the class named in
		// extendedClasses.
		return ((CommProtocolSignalRole) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

	
}
