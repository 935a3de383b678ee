/*
 * Shows a gateway node, sorted alphabetically, labelled with its short name followed by the ECU's
 * name and path in parentheses. Its children are the gateway's frame mappings, then its IPdu
 * mappings, then its signal mappings, in that order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents ={"default", "default"} , extendedClasses = Gateway.class)
public class GatewayItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.GatewayItem";
	
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	@Override
	public String getText(Object object) {
		Gateway gtw = (Gateway) object;
		// For example, a gateway GW1 whose ECU name and path reads X is shown as "GW1 (X)".
		return gtw.getShortName() + " (" + IdentifiableUtil30.getNameAndPath(gtw.getEcu()) + ")";
	}

	public Collection<?> getChildren(Object object) {
		Gateway gateway = (Gateway) object;
		List<ARObject> result = new ArrayList<ARObject>();
		result.addAll(gateway.getFrameMappings());
		result.addAll(gateway.getIPduMappings());
		result.addAll(gateway.getSignalMappings());
		return result;
	}

	// Removes only the object passed in, with no confirmation and no refresh here.
	@Override
	public void delete(EObject obj) {
		EcoreUtil.delete(obj);	
	}

}
