/*
 * Offers a single delete action on a node; delete takes a ClientComSpec and detaches it from its
 * container with EcoreUtil.remove.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class SenderReceiverConnectorComSpecItem extends AbstractItem {
	@Override
	public List<IAction> getActions(Object senderReceiverConnectorComSpecObject) {
		return Arrays.asList( new IAction[] {
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
		});
	}

    /**
     * EcoreUtil.remove only takes the object out of its containment or resource; references to it
     * held elsewhere in the model are not cleared.
     */
    public void delete(ClientComSpec currentSenderReceiverConnectorComSpec) {
        EcoreUtil.remove(currentSenderReceiverConnectorComSpec);
    }
}
