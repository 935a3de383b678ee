/*
 * Tree item that gives every CommunicationProtocol element its label from UiUtil.getText and one
 * fixed icon; it adds no children or actions of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationProtocol;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registered for every CommunicationProtocol under the default tree. The label uses the shared
 * UiUtil text, and the icon is a fixed path.
 */
@Tree(parents = "default", extendedClasses = CommunicationProtocol.class)
public class CommunicationProtocolItem extends AbstractItem {

	/**
	 * Public identifier, equal to this class's fully qualified name.
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CommunicationProtocolItem"; //$NON-NLS-1$

	@Override
	public String getText(final Object element) {
		return UiUtil.getText(element);
	}

	@Override
	public String getImageName(final Object element) {
		// Same image for every protocol, whatever the element.
		return "/icons/full/obj16/CommunicationProtocol.gif";
	}

}
