/*
 * Tree node for a CommunicationConnector under a physical channel, labelled by its ECU instance,
 * with a delete action that unlinks and removes the connector together with its controller.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class PhysicalChannelCommunicationConnectorItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		if (object instanceof CommunicationConnector) {
			CommunicationConnector connector = (CommunicationConnector) object;
			if (connector.getEcuInstance() != null) {
				// A connector "cc_ch0" on ECU instance "Ecu1" is shown as "Ecu1 (cc_ch0)".
				return connector.getEcuInstance().getShortName() + " ("
				+ connector.getShortName() + ")";
			}
		} 
		// Falls back to "?" when the object is not a connector or the connector has no ECU
		// instance.
		return "?";
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE
				.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void delete(CommunicationConnector current) {
		current.setChannel(null);
		// The controller is reached through the connector, so it is deleted while the connector
		// still exists; the container one level up is refreshed last so it drops the removed
		// connector.
		EcoreUtil.delete(current.getCommController());
		current.setEcuInstance(null);
		EcoreUtil.delete(current);
		refreshContainer(getParentValue(1));
	}

}
