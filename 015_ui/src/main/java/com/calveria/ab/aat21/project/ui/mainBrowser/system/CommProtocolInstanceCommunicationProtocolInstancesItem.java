/*
 * Labels each CommProtocolInstance node in the main browser tree with its short name and a fixed
 * element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolInstance;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CommProtocolInstance.class)
public class CommProtocolInstanceCommunicationProtocolInstancesItem extends
		AbstractItem {
	/**
	 * The frame role, signal role and signal group role categories use this exact string as their
	 * Tree parent, so changing it detaches them.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceCommunicationProtocolInstancesItem";

	public CommProtocolInstanceCommunicationProtocolInstancesItem() {
	}

	@Override
	public String getText(Object object) {
		return ((CommProtocolInstance) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
