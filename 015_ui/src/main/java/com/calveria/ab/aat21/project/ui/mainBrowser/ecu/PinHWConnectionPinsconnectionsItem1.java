/*
 * Labels a PinHWConnection in the tree by its first and last connected pins, each followed by its
 * hardware port's short name in parentheses. Any null pin short name or missing port shows as ?.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= {"default"}, extendedClasses = { PinHWConnection.class })
public class PinHWConnectionPinsconnectionsItem1 extends AbstractItem {
	
	public static final String ID= "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PinHWConnectionPinsconnectionsItem1";


	@Override
	public String getText(Object object) {
		PinHWConnection pinC = (PinHWConnection)object;
		// An empty pin list returns early, before get(0) could fail. With pin A on port P1 and pin
		// B without a port, the label is A (P1) - B (?). A single pin appears on both sides.
		if(pinC.getConnectedPins().isEmpty())
		{
			return "no pins";
		}
		HWPin firstPin = pinC.getConnectedPins().get(0);
		HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size()-1);
		return (firstPin.getShortName() == null ? "?" : firstPin.getShortName() )+" ("+ 
				(firstPin.getHWPort() == null ? "?" : firstPin.getHWPort().getShortName())+")" +
				" - " + (lastPin.getShortName() == null ? "?" : lastPin.getShortName()) + " ("+ 
				(lastPin.getHWPort() == null ? "?" : lastPin.getHWPort().getShortName())+")";
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/PinHWConnection.gif";
	}

}
