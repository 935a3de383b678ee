/*
 * Adds a child node under a delegation connector that names the connector's inner port: the owning
 * component type, the port name, its direction and its interface. Missing parts are printed as
 * question marks, so the label is still built when they are absent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeItem" })
public class DelegationConnectorPrototypeCategory1 extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeCategory1";
	
	@Override
	public String getText(final Object delegationConnectorPrototypeObject) {
		// Anything that is not an EObject gets "?"; an EObject is then assumed to be a
		// DelegationConnectorPrototype.
		if (!(delegationConnectorPrototypeObject instanceof EObject)) {
			return "?";
		}
		
		final DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype)delegationConnectorPrototypeObject;
		if (delegationConnectorPrototype.getInnerPort() == null || delegationConnectorPrototype.getInnerPort().getPortPrototype() == null) {
			return "?";
		}
		
		String portPrintbr;
		
		// Provided ports print PROV with their provided interface; every other port is cast to
		// RPortPrototype and printed as REQ with its required interface.
		if (delegationConnectorPrototype.getInnerPort().getPortPrototype() instanceof PPortPrototype) {
			final PPortPrototype pport = (PPortPrototype)delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr = pport.getShortName() + " : "+"PROV"+" ("+(( pport.getProvidedInterface()!=null) ? pport.getProvidedInterface().getShortName() : "?")+")";
		} else {
			final RPortPrototype rport = (RPortPrototype)delegationConnectorPrototype.getInnerPort().getPortPrototype();
			portPrintbr = rport.getShortName() + " : "+"REQ"+" ("+((rport.getRequiredInterface()!=null)?rport.getRequiredInterface().getShortName() : "?" )+")";
		}
		
		// A missing component type is printed as the text "null" rather than "?". Example:
		// component Ctrl with provided port Speed and interface SpeedIf gives "Ctrl - Speed : PROV
		// (SpeedIf)".
		String nodePrint = delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType()!=null ? delegationConnectorPrototype.getInnerPort().getPortPrototype().getComponentType().getShortName() : "null";
		nodePrint += " - "+ portPrintbr;

		return nodePrint;
	}

	
	@Override
	public String getImageName(final Object dataConnectorPrototypeObject) {
		return "/icons/full/obj16/Folder.gif";
	}
}
