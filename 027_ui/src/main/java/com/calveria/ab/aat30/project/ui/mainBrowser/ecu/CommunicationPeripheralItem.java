/*
 * Tree item for CommunicationPeripheral elements: the label comes from UiUtil.getText and every
 * peripheral shows the same fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationPeripheral;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registered for every CommunicationPeripheral under the default tree. The Ports category names
 * this class's ID as its parent, so each peripheral node gets a Ports folder.
 */
@Tree(parents = "default", extendedClasses = CommunicationPeripheral.class)
public class CommunicationPeripheralItem extends AbstractItem {

	/**
	 * The Ports category lists this constant among its parents, so changing the value detaches
	 * that folder from peripherals.
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.CommunicationPeripheralItem"; //$NON-NLS-1$

	@Override
	public String getText(final Object element) {
		return UiUtil.getText(element);
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/CommunicationPeripheral.gif";
	}

}
