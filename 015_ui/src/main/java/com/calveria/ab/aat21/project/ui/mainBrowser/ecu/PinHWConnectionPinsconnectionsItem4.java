/*
 * Labels a PinHWConnection with the PinHWConnection icon, naming its first and last connected pins
 * and, in parentheses, the short name of each pin's port.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= {"default"}, extendedClasses = { PinHWConnection.class })
public class PinHWConnectionPinsconnectionsItem4 extends AbstractItem {
	
	public static final String ID= "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PinHWConnectionPinsconnectionsItem4";


	@Override
	public String getText(Object object) {
		PinHWConnection pinC = (PinHWConnection)object;
		// No pins gives a fixed text rather than indexing an empty list. A missing port becomes ?,
		// so pins C on port P and D without a port read C (P) - D (?).
		if(pinC.getConnectedPins().isEmpty())
		{
			return "no pins";
		}
		HWPin firstPin = pinC.getConnectedPins().get(0);
		HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size()-1);
		return firstPin.getShortName()+" ("+(firstPin.getHWPort() == null ? "?" : firstPin.getHWPort().getShortName())+")" +
				" - " + lastPin.getShortName() + " ("+(lastPin.getHWPort() == null ? "?" : lastPin.getHWPort().getShortName())+")";
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/PinHWConnection.gif";
	}

}
