/*
 * Shows a gateway IPdu mapping as "source -> target" using the short names of the mapped IPdus,
 * and offers a delete action.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class IPduMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		IPduMapping pduMapping = (IPduMapping) object;
		// Both the source and target IPdu references must be set, as each is dereferenced without
		// a check.
		return pduMapping.getSourceIPdu().getSourceIPdu().getShortName() + " -> " + pduMapping.getTargetIPdu().getTargetIPdu().getShortName();
	}

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Delete", "delete"));
		return actions;
	}

	public void delete(IPduMapping current) {
        // The argument is not used; every selected IPdu mapping is deleted, then the whole tree is
        // refreshed.
        for (EObject eo : getSelectedObjects()) {
            if (eo instanceof IPduMapping) {
        		EcoreUtil.delete(eo);
            }
        }
        refreshAll();
	}
}
