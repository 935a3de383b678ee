/*
 * Labels a delegation connector by its inner port and component prototype, and gives the tree
 * viewer the path under which the connector sits: beneath its outer port.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

public class DelegationConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

	public String getText (Object o) {
		DelegationConnectorPrototype deleg = (DelegationConnectorPrototype)o;
		// Without an inner port the whole label is "?"; otherwise each missing part becomes "?",
		// as in "Speed [?]" or "Speed [ctrl1]".
		if (deleg.getInnerPort()==null) {
			return "?";
		}
		return	(deleg.getInnerPort().getPortPrototype()==null?"?":deleg.getInnerPort().getPortPrototype().getShortName()) 
				+" ["+
				(deleg.getInnerPort().getComponentPrototype()==null ? "?" : deleg.getInnerPort().getComponentPrototype().getShortName())+"]";
	}

	/**
	 * The path [outer port, connector] matches how port items list connectors by their outer port.
	 * With no connector or no outer port, the list stays empty.
	 */
	public List<TreePath> getParentContexts(EObject child) {
		DelegationConnectorPrototype connector = (DelegationConnectorPrototype)child;
		ArrayList<TreePath> result = new ArrayList<TreePath>();
		if (connector!=null && connector.getOuterPort() != null) {
			result.add(new TreePath(new Object[]{connector.getOuterPort(), connector}));
		}
		return result;
	}
}
