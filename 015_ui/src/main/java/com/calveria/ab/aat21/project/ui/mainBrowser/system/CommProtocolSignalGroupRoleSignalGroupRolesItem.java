/*
 * Labels each CommProtocolSignalGroupRole in the main browser tree with its short name and a fixed
 * element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CommProtocolSignalGroupRole.class)
public class CommProtocolSignalGroupRoleSignalGroupRolesItem extends
		AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolSignalGroupRoleSignalGroupRolesItem";

	public CommProtocolSignalGroupRoleSignalGroupRolesItem() {
	}

	@Override
	public String getText(Object object) {
		// The cast relies on receiving CommProtocolSignalGroupRole objects, the class named in
		// extendedClasses; a null short name is returned as is.
		return ((CommProtocolSignalGroupRole) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

	
}
