/*
 * Labels a PinHWConnection as "first (port) - last (port)" from its end pins, or "no pins" when
 * none are connected. A missing port becomes "?", while a null pin short name appears as the text
 * "null". Pins A1 and B2 on ports X and Y give "A1 (X) - B2 (Y)". The PinHWConnection icon is
 * used.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
  parents = "default",
  extendedClasses = { PinHWConnection.class } 
)
public class PinHWConnectionPinsconnectionsItem3 extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PinHWConnectionPinsconnectionsItem3";


    public String getText(Object object)
    {
    	PinHWConnection pinC = (PinHWConnection) object; 
    	
        // The empty check guards the index reads below; with one pin, first and last are the same
        // pin.
        if(pinC.getConnectedPins().isEmpty()){
        	return "no pins";
        }
        
    	HWPin firstPin = pinC.getConnectedPins().get(0);
    	HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size()-1);
        return firstPin.getShortName() + " (" + (firstPin.getHWPort() == null ? "?" : firstPin.getHWPort().getShortName()) + ")" + " - " + 
        		lastPin.getShortName() + " (" + (lastPin.getHWPort() == null ? "?" : lastPin.getHWPort().getShortName()) + ")" ;
    }

    public String getImageName(Object element) {
        return "/icons/full/obj16/PinHWConnection.gif";
    }
}
