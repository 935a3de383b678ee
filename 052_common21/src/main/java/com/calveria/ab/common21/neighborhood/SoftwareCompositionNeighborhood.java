/*
 * Collects the model objects that refer to a given SoftwareComposition. The Direct type always
 * returns an empty set. Indirect scans eight element types through ARPackageUtil.getAllElements
 * and keeps those whose composition reference is identical to root. Signal mappings and service
 * connectors are matched through a nested reference, and instance references and mapping
 * components through their own composition. The result is an insertion-ordered set, and any other
 * type gives an empty set.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.composition.ServiceConnectorPrototype;
import autosar21.system.SoftwareComposition;
import autosar21.system.datamapping.ClientServerToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar21.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.swmapping.instanceref.SwCompToImplMappingComponent;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Neighborhood for SoftwareComposition.
 */
public class SoftwareCompositionNeighborhood implements
		NeighborhoodSelector<SoftwareComposition> {

	@Override
	public Set<ARObject> getObjectList(SoftwareComposition root,
			NeighborhoodEnum type, ActionTypeEnum actionType) {

		Set<ARObject> result = new LinkedHashSet<ARObject>();

		if (type == NeighborhoodEnum.Direct) {
			return result; // not implemented
		} else if (type == NeighborhoodEnum.Indirect) {

			for (SenderReceiverToSignalMapping elt : ARPackageUtil
					.getAllElements(root, SenderReceiverToSignalMapping.class)) {
				// A mapping without a data-element reference is skipped before its composition is
				// read.
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}

			for (SenderReceiverToSignalGroupMapping elt : ARPackageUtil
					.getAllElements(root,
							SenderReceiverToSignalGroupMapping.class)) {
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}

			for (ClientServerToSignalGroupMapping elt : ARPackageUtil
					.getAllElements(root,
							ClientServerToSignalGroupMapping.class)) {
				if (elt.getMappedOperation() != null) {
					// Client-server mappings are compared through getCompositionPrototype of the
					// mapped operation, not getSoftwareComposition.
					if (elt.getMappedOperation().getCompositionPrototype() == root) {
						result.add(elt);
					}
				}
			}

			for (ServiceConnectorPrototype elt : ARPackageUtil.getAllElements(
					root, ServiceConnectorPrototype.class)) {
				// Service connectors match when their application-port reference lies in root, no
				// matter which port it names.
				if (elt.getApplicationPort() != null) {
					if (elt.getApplicationPort().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}

			for (SwcToSwcOperationArgumentsOperation elt : ARPackageUtil
					.getAllElements(root,
							SwcToSwcOperationArgumentsOperation.class)) {
				// These instance-reference and mapping-component types carry the composition
				// themselves, so they are compared without a null guard.
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}

			for (SwCompToImplMappingComponent elt : ARPackageUtil
					.getAllElements(root, SwCompToImplMappingComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}

			for (SwCompToEcuMappingComponent elt : ARPackageUtil
					.getAllElements(root, SwCompToEcuMappingComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}

			for (SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(
					root, SwcToSwcSignalDataElement.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}

			return result;
		}

		// Not matching case
		return result;
	}

}
