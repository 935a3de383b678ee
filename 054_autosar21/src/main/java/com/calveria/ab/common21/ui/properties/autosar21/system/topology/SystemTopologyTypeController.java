/*
 * Exposes the hubs among a system topology's elements as a list of short names and creates new
 * hubs through a dialog. The create action builds a hub and asks for its short name and a required
 * hub type. It then computes the hub's identifiers, and only after that adds the hub to the
 * topology's elements.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.Hub;
import autosar21.system.topology.HubHubTypeEnum;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SystemTopologyTypeController extends ARElementController {
	
	/**
	 * Other element kinds are skipped; names come in element order, and duplicates are kept.
	 */
	public List<String> getTopologyElementsHUB(SystemTopologyType currentSystemTopologyType) {
		List<String> result = new ArrayList<String>();
		for (TopologyElement te:currentSystemTopologyType.getTopologyElements()) {
			if (te instanceof Hub) {
				result.add (te.getShortName());
			}
		}
		return result;
	}
	/**
	 * Accepts only a Hub, although the element list holds any TopologyElement.
	 */
	public void setTopologyElementsHUB(SystemTopologyType currentSystemTopologyType,Hub currentHub) {
		currentSystemTopologyType.getTopologyElements().add(currentHub);
	}
	
	
	public void topologyElementsHUBCreateHubAction(SystemTopologyType currentSystemTopologyType) throws OperationCanceledException {
		Hub newHub = TopologyFactory.eINSTANCE.createHub();
		// The short-name field is built against the target topology, not the new hub.
		TextField fShortName = UiUtil.createShortNameTextField(currentSystemTopologyType);
		ChoiceField<HubHubTypeEnum> fHubType = new ChoiceField<HubHubTypeEnum>("hub type",newHub.getHubType(),HubHubTypeEnum.VALUES) {
			@Override
			public String getText(HubHubTypeEnum h) {
				return dialogUtil.print(h);
			}
		};
		// A hub type must be chosen; the new hub's default type seeds the field.
		fHubType.setOptional(false);
			
		openDialog(CREATE_DLG,"Create Hub",fShortName,fHubType);
		newHub.setShortName(fShortName.getValue());
		newHub.setHubType(fHubType.getValue());
		// Identifiers are computed once name and type are set and before the hub joins the
		// topology. An exception from the dialog above leaves the topology untouched.
		IdentifiableUtil21.computeIdentifiers(newHub); 
		currentSystemTopologyType.getTopologyElements().add(newHub);
	}
		
	
	
}
