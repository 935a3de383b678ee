/*
 * Label-only child of an assembly connector item that shows the connector's provider side: the
 * component's short name, the provided port's short name and the port's provided interface.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeItem")
public class AssemblyConnectorPrototypeCategory1 extends AbstractItem {

	public AssemblyConnectorPrototypeCategory1() {
		super();
	}

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeCategory1";

	@Override
	public String getText(final Object assemblyConnectorPrototypeObject) {
		
		// Anything that is not an EObject is labelled "?".
		if (!(assemblyConnectorPrototypeObject instanceof EObject)) 
			return "?";
		
		final AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// For component swcA, port pOut and interface IfSpeed this yields "swcA - pOut : PROV
		// (IfSpeed)"; with no interface the brackets hold "null".
		return assemblyConnectorPrototype.getProvider().getComponentPrototype().getShortName()
				+ " - "
				+ assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName()
				+ " : PROV (" 
				+ ((assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface() != null) ? 
						assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface().getShortName() : "null")
				+ ")";
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
