/*
 * Tree node for a SenderReceiverToSignalGroupMapping with one delete action. Its label is the name
 * and path of the signal group, followed by those of the mapped data element in parentheses.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class SenderReceiverToSignalGroupMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		SenderReceiverToSignalGroupMapping srtsm = (SenderReceiverToSignalGroupMapping) object;
		return IdentifiableUtil30.getNameAndPath(srtsm.getSignalGroup()) + " (" + IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getDataElement()) + ")";
	}

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Delete", "delete"));
		return actions;
	}

	public void delete(SenderReceiverToSignalGroupMapping srtsgm) {
		// Both refresh calls run after the removal, so the tree nodes that listed the mapping
		// reload without it.
		EcoreUtil.delete(srtsgm);
		refreshParent(2);
		refreshParent();
	}

}
