/*
 * Labels a second folder node under the assembly connector item, for the requester side. It
 * mirrors the provider folder but reads the requester's component, required port and required
 * interface.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

/**
 * Priority 100; the com spec and measurable folders under the same parent use 200 and 300.
 */
@Tree(	parents = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeItem",
		priority=100)
public class AssemblyConnectorPrototypeCategory2 extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeCategory2"; //$NON-NLS-N$
	
	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		if (!(assemblyConnectorPrototypeObject instanceof EObject)) {
			return "?"; //$NON-NLS-N$
		}
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// For component Brake, port Speed and no required interface the text is "Brake - Speed :
		// REQ (null)".
		return new StringBuilder().append(assemblyConnectorPrototype.getRequester().getComponentPrototype().getShortName())
		.append(" - ")
		.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName())
		.append(" : REQ (")
		.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface() != null ? assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface().getShortName():"null")
		.append(")")
		.toString();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
