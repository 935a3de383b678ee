/*
 * Builds the tree label of a delegation connector from its inner port, naming the component
 * prototype rather than its type, followed by the port name, direction and interface name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class DelegationConnectorPrototypeCategory2 extends AbstractItem {

  @Override
  public String getText(Object delegationConnectorPrototypeObject) {
    DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;

    String portPrintbr="";
    // Same provided/required split as before: a port that is not provided is cast to
    // RPortPrototype, and a missing interface prints "?".
    if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
    	PPortPrototype pport = (PPortPrototype)delegationConnectorPrototype.getInnerPort().getPortPrototype();
    	portPrintbr = pport.getShortName()+" : PROV ("+(pport.getProvidedInterface()!=null?pport.getProvidedInterface().getShortName():"?")+")";
    }
    else {
    	RPortPrototype rport = (RPortPrototype)delegationConnectorPrototype.getInnerPort().getPortPrototype();
    	portPrintbr = rport.getShortName()+" : REQ ("+(rport.getRequiredInterface()!=null?rport.getRequiredInterface().getShortName():"?")+")";
    }
    
    // There is no null check here, so the inner port's component prototype must exist, else
    // NullPointerException. Example: prototype "ctrl1" with required port "Speed" of "SpeedIf"
    // gives "ctrl1 - Speed : REQ (SpeedIf)".
    String res = (delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName())
    		+" - "
    		+portPrintbr;

    return res;
  }

}
