/*
 * Tree item for a connector's client com spec that keeps the inherited label and offers a Delete
 * action labelled from the EMF edit UI strings.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ClientServerConnectorComSpecItem extends AbstractItem {

	@Override
	public List<IAction> getActions(Object clientServerConnectorComSpecObject) {
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),	"delete")
		);
	}

	
	/**
	 * Button "Delete" - Delete the selected client com spec.
	 */
	public void delete(ClientComSpec currentClientServerConnectorComSpec) {
		// Detaches the spec from its container with EcoreUtil.remove; only the given object is
		// affected.
		EcoreUtil.remove(currentClientServerConnectorComSpec);
	}
 
}
