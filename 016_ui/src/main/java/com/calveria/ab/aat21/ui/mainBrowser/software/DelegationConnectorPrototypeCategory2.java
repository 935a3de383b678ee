/*
 * Labels a delegation connector with the short name of the inner port's component prototype, a
 * dash, then the port with PROV or REQ and its interface. Unlike the component-type variant, a
 * missing part only turns its own piece into "?", so a missing inner port gives "? - ?" and a
 * missing port prototype still shows the component prototype.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class DelegationConnectorPrototypeCategory2 extends AbstractItem {

	@Override

	public String getText(Object delegationConnectorPrototypeObject) {
		DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;

		String portPrintbr;
		// Falls back to "?" instead of returning, so the component prototype part is still built
		// below.
		if (delegationConnectorPrototype.getInnerPort() == null || delegationConnectorPrototype.getInnerPort().getPortPrototype() == null)
			portPrintbr="?";
		else if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
			PPortPrototype pport = (PPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr=pport.getShortName()+" : PROV ("+(pport.getProvidedInterface()!=null?pport.getProvidedInterface().getShortName():"?")+")";
		}
		else {
			RPortPrototype rport = (RPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr=rport.getShortName()+" : REQ ("+(rport.getRequiredInterface()!=null?rport.getRequiredInterface().getShortName():"?")+")";
		}

		// The inner port is checked again here because the first branch did not return; a
		// prototype c1 with required port In and no interface gives "c1 - In : REQ (?)".
		return (delegationConnectorPrototype.getInnerPort() != null && delegationConnectorPrototype.getInnerPort().getComponentPrototype() != null ? delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName() : "?")
			+ " - "
			+ portPrintbr;		
		
	}
}
