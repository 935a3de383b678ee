/*
 * Registers a tree node type for SenderComSpec objects that supplies a fixed SenderComSpec icon
 * and a single delete action. The label is not overridden here, so it comes from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents="default", extendedClasses = SenderComSpec.class)
public class SenderReceiverConnectorComSpecItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverConnectorComSpecItem";

    
	@Override
	public List<IAction> getActions(Object senderReceiverConnectorComSpecObject) {
		// The delete label is the EMF edit UI string "_UI_Delete_menu_item", and the action names
		// this class's delete method. Removal goes through EcoreUtil.remove, which detaches the
		// object from its container or resource.
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}
	
    public void delete(ClientComSpec currentSenderReceiverConnectorComSpec) {
    	EcoreUtil.remove(currentSenderReceiverConnectorComSpec);
    }
    
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SenderComSpec.gif";
	}
}
