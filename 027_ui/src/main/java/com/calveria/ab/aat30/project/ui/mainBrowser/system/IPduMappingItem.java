/*
 * Shows a gateway IPdu mapping as "source -> target", built from the short names of its source and
 * target IPdus, and offers one Delete action.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = IPduMapping.class)
public class IPduMappingItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.IPduMappingItem";

	@Override
	public String getText(Object object) {
		IPduMapping pduMapping = (IPduMapping) object;
		String source = "";
		// A missing link anywhere in the chain, either the mapping end or its IPdu, throws
		// NullPointerException, which is caught and shown as "?"; for example, a mapping without a
		// target reads "P1 -> ?".
		try {
			source = pduMapping.getSourceIPdu().getSourceIPdu().getShortName();
		} catch(NullPointerException e) {
			source = "?";
		}
		
		String target = "";
		try {
			target = pduMapping.getTargetIPdu().getTargetIPdu().getShortName();
		} catch(NullPointerException e) {
			target = "?";
		}
		
		return source + " -> " + target;
	}

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Delete", "delete"));
		
        return actions;
	}
	
	public void delete(IPduMapping current) {
		// Deletes every selected IPdu mapping; the current argument is not consulted, and any
		// other selected objects are skipped.
		for (EObject eo : getSelectedEObjects()) {
			if (eo instanceof IPduMapping) EcoreUtil.delete(eo);
		}
		// A single refresh follows all the deletions.
		refreshAll();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/" + "IPduMapping.gif";
	}
}
