package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated NOT
 */
@Tree ( parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectorPrototypeItem" } )

public class DelegationConnectorPrototypeCategory1 extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectorPrototypeCategory1";

	/**
	 * @generated NOT
	 */
	@Override
	public String getText(Object delegationConnectorPrototypeObject) {
		if (!(delegationConnectorPrototypeObject instanceof EObject)) {
			return "?";
		}
		DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;
		String portPrintbr;
		if (delegationConnectorPrototype.getInnerPort() == null || delegationConnectorPrototype.getInnerPort().getPortPrototype() == null) {
			return "?";
		}
		if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
			PPortPrototype pport = (PPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr = pport.getShortName() + " : PROV (" + (pport.getProvidedInterface() != null ? pport.getProvidedInterface().getShortName() : "?") + ")";
		} else {
			RPortPrototype rport = (RPortPrototype) delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr = rport.getShortName() + " : REQ (" + (rport.getRequiredInterface() != null ? rport.getRequiredInterface().getShortName() : "?") + ")";
		}
		return (delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType() != null ? delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType().getShortName() : "null")
				+ " - " + portPrintbr;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
