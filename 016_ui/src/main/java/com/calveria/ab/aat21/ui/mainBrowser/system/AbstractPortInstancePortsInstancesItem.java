/*
 * Shows, under an ECU communication port, the connectors of the owning ECU instance that point at
 * that port, and offers an action to create such a connector. Creation asks for a short name
 * checked against the ECU instance's identifiables. It then links the connector to the port, adds
 * it to the ECU instance's connectors and reveals it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AbstractPortInstancePortsInstancesItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	@Override
	public Collection<?> getChildren(Object eCUCommunicationInstanceObject) {
		// Connectors live on the ECU instance, not on the port, so children are found by filtering
		// all of the instance's connectors by comm port.
		ECUCommunicationPortInstance eCUCommunicationInstance = (ECUCommunicationPortInstance) eCUCommunicationInstanceObject;
		List<ARObject> result = new ArrayList<ARObject>();
		for (Connector c: eCUCommunicationInstance.getECUInstance().getConnectors()) {
			// The null check comes first, so connectors without a port are skipped instead of
			// failing in equals.
			if ((c.getCommPort() != null)
				&&	c.getCommPort().equals(eCUCommunicationInstance)			
			) {
				result.add(c);
			}
		}
		return result;
	}
	@Override
	public List<IAction> getActions(Object eCUInstanceObject) {
		return Arrays.asList(new IAction[] {
			action("Create Connector", "createConnector")
		});
	}
	public void createConnector(ECUCommunicationPortInstance currentECUCommunicationPortInstance) throws OperationCanceledException {
		Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
		TextField fShortName = 
			UiUtil.createShortNameTextField(newConnector.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentECUCommunicationPortInstance.getECUInstance()) );
		openDialog(CREATE_DLG, "Create Connector", new IField[] { fShortName });
		newConnector.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newConnector);
		
		// Both the port link and the ECU's connector list are set, so the new connector passes the
		// filter in getChildren.
		newConnector.setCommPort(currentECUCommunicationPortInstance);
		currentECUCommunicationPortInstance.getECUInstance().getConnectors().add(newConnector);
		showObjectsInView(Collections.singleton(newConnector));		

	}
}
