/*
 * Labels a PinHWConnection by its end pins, as "first (port) - last (port)", and returns "no pins"
 * when the list is empty. A null pin short name or a missing port shows "?". For example, a lone
 * pin P1 on port A gives "P1 (A) - P1 (A)". The PinHWConnection icon is used.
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
public class PinHWConnectionPinsconnectionsItem1 extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PinHWConnectionPinsconnectionsItem1";


    public String getText(Object object)
    {
    	PinHWConnection pinC = (PinHWConnection) object; 
    	
        // Checked first, so that get(0) and get(size-1) below always have an element to read.
        if(pinC.getConnectedPins().isEmpty()){
        	return "no pins";
        }
        
    	// Only the first and last pins are shown; pins between them do not appear in the label.
    	HWPin firstPin = pinC.getConnectedPins().get(0);
    	HWPin lastPin = pinC.getConnectedPins().get(pinC.getConnectedPins().size()-1);
        return (firstPin.getShortName()== null? "?": firstPin.getShortName()) + " (" + (firstPin.getHWPort() == null? "?": firstPin.getHWPort().getShortName()) + ")" + " - " + 
        		(lastPin.getShortName()== null? "?": lastPin.getShortName()) + " (" + (lastPin.getHWPort() == null? "?": lastPin.getHWPort().getShortName()) + ")" ;
    }

    public String getImageName(Object element) {
        return "/icons/full/obj16/PinHWConnection.gif";
    }
}
