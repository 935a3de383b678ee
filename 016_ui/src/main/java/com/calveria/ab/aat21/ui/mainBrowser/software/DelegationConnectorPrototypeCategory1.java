/*
 * Builds a delegation connector's label from its inner port: the short name of the component type
 * owning the port, a dash, then the port's name with PROV or REQ and its interface name. A missing
 * inner port or port prototype makes the whole label "?", and a missing interface shows as "?"
 * inside the brackets.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class DelegationConnectorPrototypeCategory1 extends AbstractItem {

	@Override

	public String getText(Object delegationConnectorPrototypeObject) {
		DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;
		
		String portPrintbr;
		// Returns early so the later calls on the port prototype never see null.
		if (delegationConnectorPrototype.getInnerPort() == null || delegationConnectorPrototype.getInnerPort().getPortPrototype() == null)
			return "?";
		if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
			PPortPrototype pport = (PPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			// A provided port named Out with interface If gives "Out : PROV (If)".
			portPrintbr=pport.getShortName()+" : PROV ("+(pport.getProvidedInterface()!=null?pport.getProvidedInterface().getShortName():"?")+")";
		}
		else {
			// Any port that is not a PPortPrototype is treated as required; the cast throws if it
			// is some other kind.
			RPortPrototype rport = (RPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr=rport.getShortName()+" : REQ ("+(rport.getRequiredInterface()!=null?rport.getRequiredInterface().getShortName():"?")+")";
		}
		
		// A missing component type shows as the text "null".
		return ((delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType()!=null) ? delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType().getShortName() : "null")
			+ " - "
			+ portPrintbr;
	}
}
