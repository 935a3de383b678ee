/*
 * Labels a delegation connector as its inner port's name followed by its component prototype in
 * brackets, each "?" when missing, and tells the tree viewer where a connector belongs: directly
 * under its outer port.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

public class  DelegationConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

	@Override
	public String getText(Object o) {
		DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) o;
		// Without an inner port, neither name can be read, so the label is just "?".
		if (deleg.getInnerPort() == null) {
			return "?";
		}
		return (deleg.getInnerPort().getPortPrototype() == null ? "?" : deleg.getInnerPort().getPortPrototype().getShortName()) + " [" +
				(deleg.getInnerPort().getComponentPrototype() == null ? "?" : deleg.getInnerPort().getComponentPrototype().getShortName()) + "]";
	}

	/**
	 * Gives exactly one path, outer port then connector, which places the connector under the port
	 * it delegates when it is revealed in the tree.
	 */
	public List<TreePath>  getParentContexts(EObject child) {
		DelegationConnectorPrototype connector = (DelegationConnectorPrototype) child;
		ArrayList<TreePath> result = new ArrayList<TreePath>();
		result.add(new TreePath(new Object[] { connector.getOuterPort(), connector }));
		return result;
	}

}
