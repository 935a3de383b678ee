/*
 * Tree item for a sender-receiver-to-signal mapping. It labels the mapping with the signal's name
 * and path, followed by the mapped data element's name and path in parentheses. It offers one
 * action whose handler name matches the delete method below.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.datamapping.SenderReceiverToSignalMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class SenderReceiverToSignalMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		final SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping) object;
		// getDataElement() is dereferenced directly, so the mapping must have a data element
		// reference set; the signal is passed to getNameAndPath as it is.
		return IdentifiableUtil30.getNameAndPath(srtsm.getSignal())+" ("+IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getDataElement())+")";
	}

	@Override
	public List<IAction> getActions(Object object) {
		final List<IAction> actions = new ArrayList<>();
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}

	public void delete(SenderReceiverToSignalMapping srtsm) {
		EcoreUtil.delete(srtsm);
		// Both refreshes run only after EcoreUtil.delete has removed the mapping and the
		// references to it.
		refreshParent(2);
		refreshParent();
	}

}
