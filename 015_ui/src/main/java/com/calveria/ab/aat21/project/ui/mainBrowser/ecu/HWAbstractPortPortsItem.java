/*
 * Supplies the tree label and icon for peripheral hardware ports, taking the label from
 * UiUtil.getText and using a peripheral-port icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.peripherals.PeripheralHWPort;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Item for peripheral HW ports
 */
@Tree(parents = {"default"},
		extendedClasses = {PeripheralHWPort.class})
public class HWAbstractPortPortsItem extends AbstractItem{
	// The buffers and pins folders both name this ID as a parent, so they appear beneath each
	// peripheral port.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/PeripheralHWPort.gif";
	}
}
