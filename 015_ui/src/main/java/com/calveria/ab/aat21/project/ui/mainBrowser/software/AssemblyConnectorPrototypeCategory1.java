/*
 * Labels a folder node under the assembly connector item that describes the provider side of the
 * connector: its component, port and provided interface.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeItem")
public class AssemblyConnectorPrototypeCategory1 extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeCategory1"; //$NON-NLS-N$
	
	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		// Anything that is not a model element gets "?"; a model element is then cast to an
		// assembly connector.
		if (!(assemblyConnectorPrototypeObject instanceof EObject)) {
			return "?"; //$NON-NLS-N$
		}
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// For component Engine, port Speed and interface SpeedIf the text is "Engine - Speed :
		// PROV (SpeedIf)". When no interface is set, the brackets hold "null".
		return new StringBuilder().append(assemblyConnectorPrototype.getProvider().getComponentPrototype().getShortName())
		.append(" - ")
		.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName())
		.append(" : PROV (")
		.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface() != null ? assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface().getShortName():"null")
		.append(")")
		.toString();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
