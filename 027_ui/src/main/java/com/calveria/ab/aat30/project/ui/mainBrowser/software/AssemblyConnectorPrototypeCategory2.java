/*
 * Label-only child of an assembly connector item, at priority 100, that shows the connector's
 * requester side: the component's short name, the required port's short name and the port's
 * required interface.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeItem", priority = 100)
public class AssemblyConnectorPrototypeCategory2 extends AbstractItem {

	public AssemblyConnectorPrototypeCategory2() {
		super();
	}

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeCategory2";

	@Override
	public String getText(final Object assemblyConnectorPrototypeObject) {
		
		// Anything that is not an EObject is labelled "?".
		if (!(assemblyConnectorPrototypeObject instanceof EObject)) 
			return "?";
		
		final AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// For component swcB, port rIn and interface IfSpeed this yields "swcB - rIn : REQ
		// (IfSpeed)"; with no interface the brackets hold "null".
		return assemblyConnectorPrototype.getRequester().getComponentPrototype().getShortName()
				+ " - "
				+ assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName()
				+ " : REQ (" 
				+ ((assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface() != null) ? 
						assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface().getShortName() : "null")
				+ ")";
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
