/*
 * Finds elements tied to one provided port prototype, in two scopes. Direct scope collects every
 * connector that attaches to the port: assembly connectors where it is the provider, delegation
 * connectors where it is the outer or inner port, and service connectors where it is the
 * application port. Indirect scope collects data write accesses, send points, operation invoked
 * events, port API options, mode switch group references, signal mappings and signal path
 * references that name the port. Matching is by identity throughout, and actionType is ignored.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.ServiceConnectorPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.system.datamapping.ClientServerToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.signalpaths.SwcToSwcOperationArguments;
import autosar21.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar21.system.signalpaths.instanceref.SwcToSwcSignalDataElement;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PPortPrototypeNeighborhood implements NeighborhoodSelector<PPortPrototype> {

	@Override
	public Set<ARObject> getObjectList(PPortPrototype root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		if (type== NeighborhoodEnum.Direct) {
			// Matching connectors are gathered in scan order in this list and then added to the
			// result in one step.
			List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();
			List<ConnectorPrototype> connectors = ARPackageUtil.getAllElements(root, ConnectorPrototype.class);
			for (ConnectorPrototype connector:connectors) {
				// The three type tests are independent ifs, not else-if, so each connector is
				// checked against all three.
				if (connector instanceof AssemblyConnectorPrototype) {
					AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
					// Only the provider side is compared, so an assembly connector that names root
					// on any other side is not collected here.
					if (ass.getProvider()!=null && ass.getProvider().getPPortPrototype()==root) {
						connectorsToRemove.add(ass);
					}
				} 
				if (connector instanceof DelegationConnectorPrototype) {
					DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;
					// The outer port is a direct reference and needs no guard, but the inner port
					// is reached through a reference object that may be null.
					if (deleg.getOuterPort()==root || (deleg.getInnerPort()!=null && deleg.getInnerPort().getPortPrototype()==root)) {
						connectorsToRemove.add(deleg);
					}
				}
				if (connector instanceof ServiceConnectorPrototype) {
					ServiceConnectorPrototype serv = (ServiceConnectorPrototype) connector;
					if (serv.getApplicationPort()!=null && serv.getApplicationPort().getPortPrototype()==root) {
						connectorsToRemove.add(serv);
					}
				}
			}
			result.addAll(connectorsToRemove);
		} else if (type==NeighborhoodEnum.Indirect) {
			// Write accesses and send points name the port through getPPortPrototype on their data
			// element reference, with a null guard.
			List<DataWriteAccess> writeAccesses = ARPackageUtil.getAllElements(root, DataWriteAccess.class);
			for (DataWriteAccess access:writeAccesses) {
				if (access.getDataElement()!=null && access.getDataElement().getPPortPrototype()==root) {
					result.add(access);
				}
			}
			
			List<DataSendPoint> dataSendPoints = ARPackageUtil.getAllElements(root, DataSendPoint.class);
			for (DataSendPoint access:dataSendPoints) {
				if (access.getDataElement()!=null && access.getDataElement().getPPortPrototype()==root) {
					result.add(access);
				}
			}
			
			List<OperationInvokedEvent> operationInvokedEvents = ARPackageUtil.getAllElements(root, OperationInvokedEvent.class);
			for (OperationInvokedEvent elt:operationInvokedEvents) {
				if (elt.getOperation()!=null && elt.getOperation().getPPortPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<PortAPIOption> portAPIOptions = ARPackageUtil.getAllElements(root, PortAPIOption.class);
			for (PortAPIOption elt:portAPIOptions) {
				// API options and mode switch group references hold the port directly, so no
				// wrapper needs a null check.
				if (elt.getPort()==root) {
					result.add(elt);
				}
			}
			
			List<ModeSwitchPointModeGroup> modeSwitchPointModeGroups = ARPackageUtil.getAllElements(root, ModeSwitchPointModeGroup.class);
			for (ModeSwitchPointModeGroup elt:modeSwitchPointModeGroups) {
				if (elt.getPPortPrototype()==root) {
					result.add(elt);
				}
			}
			
			List<SenderReceiverToSignalMapping> sigMappings = ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class);
			for (SenderReceiverToSignalMapping sigMap:sigMappings) {
				// Signal mappings use getPortPrototype on the data element reference rather than
				// getPPortPrototype.
				if (sigMap.getDataElement()!=null && sigMap.getDataElement().getPortPrototype()==root) {
					result.add(sigMap);
				}
			}
			
			List<SenderReceiverToSignalGroupMapping> groupMappings = ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class);
			for (SenderReceiverToSignalGroupMapping sigMap:groupMappings) {
				if (sigMap.getDataElement()!=null && sigMap.getDataElement().getPortPrototype()==root) {
					result.add(sigMap);
				}
			}
			
			List<ClientServerToSignalGroupMapping> clientServerToSignalGroupMappings = ARPackageUtil.getAllElements(root, ClientServerToSignalGroupMapping.class);
			for (ClientServerToSignalGroupMapping sigMap:clientServerToSignalGroupMappings) {
				// Client-server group mappings go through the mapped operation reference, guarded
				// against null.
				if (sigMap.getMappedOperation()!=null && sigMap.getMappedOperation().getPortPrototype()==root) {
					result.add(sigMap);
				}
			}
			
			List<SwcToSwcOperationArguments> swcToSwcOperationArguments = ARPackageUtil.getAllElements(root, SwcToSwcOperationArguments.class);
			for (SwcToSwcOperationArguments elt:swcToSwcOperationArguments) {
				// The inner operation reference is added, not the enclosing arguments element, so
				// one arguments element can contribute several entries.
				for (SwcToSwcOperationArgumentsOperation argOp:elt.getOperations()) {
					if (argOp.getPortPrototype()==root) {
						result.add(argOp);						
					}
				}
			}
			
			List<SwcToSwcSignalDataElement> swcToSwcSignalDataElements = ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class);
			for (SwcToSwcSignalDataElement elt:swcToSwcSignalDataElements) {
				if (elt.getPortPrototype()==root) {
					result.add(elt);
				}
			}
			
		}
		// A null type matches neither branch and returns an empty set.
		return result;
	}

}
