/*
 * Collects the model objects that point at a given RPortPrototype, in one of two groups chosen by
 * the neighborhood type. Direct returns the assembly, delegation and service connectors attached
 * to the port. Indirect returns data read accesses, receive points, port API options, signal and
 * signal-group mappings, and signal-path instance references. Each scan walks every element of one
 * type from ARPackageUtil.getAllElements, using root as context, and keeps those whose port
 * reference is identical (==) to root. Any other type gives an empty set, and actionType is not
 * read.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.ServiceConnectorPrototype;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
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

/**
 * Neighborhood for RPortPrototype.
 */
public class RPortPrototypeNeighborhood implements NeighborhoodSelector<RPortPrototype> {

	@Override
	public Set<ARObject> getObjectList(RPortPrototype root,
			NeighborhoodEnum type, ActionTypeEnum actionType) {

		// A LinkedHashSet keeps objects in the order they were found and drops an object that is
		// matched more than once.
		Set<ARObject> result = new LinkedHashSet<ARObject>();

		if (type == NeighborhoodEnum.Direct) {
			// Matching connectors are gathered in a list and copied into the set after the loop,
			// so any repeats in the list collapse to one entry.
			List<ConnectorPrototype> connectorsToRemove = new ArrayList<ConnectorPrototype>();

			for (ConnectorPrototype connector : ARPackageUtil
					.getAllElements(root, ConnectorPrototype.class)) {

				if (connector instanceof AssemblyConnectorPrototype) {
					AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) connector;
					// Only the requester end of an assembly connector is compared, so a connector
					// whose provider end names root does not match. A null requester is skipped.
					if (ass.getRequester() != null
							&& ass.getRequester().getRPortPrototype() == root) {
						connectorsToRemove.add(ass);
					}
				}

				if (connector instanceof DelegationConnectorPrototype) {
					DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) connector;

					// A delegation connector matches when root is its outer port itself, or the
					// port reached through its inner-port reference. Only the inner reference is
					// null-checked, because the outer port is compared directly.
					if (deleg.getOuterPort() == root
							|| (deleg.getInnerPort() != null && deleg
									.getInnerPort().getPortPrototype() == root)) {
						connectorsToRemove.add(deleg);
					}
				}

				if (connector instanceof ServiceConnectorPrototype) {
					ServiceConnectorPrototype serv = (ServiceConnectorPrototype) connector;

					// A service connector matches through the port prototype of its
					// application-port reference. Connectors without one are skipped.
					if (serv.getApplicationPort() != null
							&& serv.getApplicationPort().getPortPrototype() == root) {
						connectorsToRemove.add(serv);
					}
				}
			}

			result.addAll(connectorsToRemove);

			return result;
		} else if (type == NeighborhoodEnum.Indirect) {

			// Indirect branch: each loop scans one element type. Where a match goes through an
			// intermediate reference, a null reference skips the element instead of failing.
			for (DataReadAccess access : ARPackageUtil.getAllElements(root,
					DataReadAccess.class)) {
				if (access.getDataElement() != null
						&& access.getDataElement().getRPortPrototype() == root) {
					result.add(access);
				}
			}

			for (DataReceivePoint access : ARPackageUtil.getAllElements(root,
					DataReceivePoint.class)) {
				if (access.getDataElement() != null
						&& access.getDataElement().getRPortPrototype() == root) {
					result.add(access);
				}
			}

			for (PortAPIOption elt : ARPackageUtil.getAllElements(root,
					PortAPIOption.class)) {
				// A port API option refers to the port directly, so one identity comparison is
				// enough.
				if (elt.getPort() == root) {
					result.add(elt);
				}
			}

			for (SenderReceiverToSignalMapping sigMap : ARPackageUtil
					.getAllElements(root, SenderReceiverToSignalMapping.class)) {
				// Sender-receiver mappings match through the port of their data-element instance
				// reference.
				if (sigMap.getDataElement() != null
						&& sigMap.getDataElement().getPortPrototype() == root) {
					result.add(sigMap);
				}
			}

			for (SenderReceiverToSignalGroupMapping sigMap : ARPackageUtil
					.getAllElements(root,
							SenderReceiverToSignalGroupMapping.class)) {
				if (sigMap.getDataElement() != null
						&& sigMap.getDataElement().getPortPrototype() == root) {
					result.add(sigMap);
				}
			}

			for (ClientServerToSignalGroupMapping sigMap : ARPackageUtil
					.getAllElements(root,
							ClientServerToSignalGroupMapping.class)) {
				// Client-server mappings match through the port of their mapped-operation
				// reference.
				if (sigMap.getMappedOperation() != null
						&& sigMap.getMappedOperation().getPortPrototype() == root) {
					result.add(sigMap);
				}
			}

			for (SwcToSwcOperationArguments elt : ARPackageUtil.getAllElements(root, SwcToSwcOperationArguments.class)) {
	            // The nested operation references are added, not the enclosing
	            // SwcToSwcOperationArguments element.
	            for (SwcToSwcOperationArgumentsOperation eltAOP : elt.getOperations()) {
	                if (eltAOP.getPortPrototype() == root) {
	                    result.add(eltAOP);
	                }
	            }
	        }

	        for (SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(
	                root, SwcToSwcSignalDataElement.class)) {
	            // SwcToSwcSignalDataElement is itself the instance reference, so its port is
	            // compared directly.
	            if (elt.getPortPrototype() == root) {
	                result.add(elt);
	            }
	        }

			return result;
		}

		// Not matching case
		return result;
	}

}
