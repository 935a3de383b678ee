/*
 * Collects the model elements that refer back to a given software composition, so a caller can act
 * on them together with it. The single selector method fills its result only for the indirect
 * neighborhood; any other kind yields an empty set. Candidates of eleven element kinds come from
 * ARPackageUtil.getAllElements started at the root. Each candidate is kept only when its
 * composition reference is the very same object as the root, whether that reference is read
 * directly or through a data element, a mapped operation or an application port.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.datamapping.ClientServerToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar3x.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar3x.system.swmapping.instanceref.SwcToEcuMappingConstraintComponent;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * SwComposition type elements neighborhood selector<br>
 */
public class SoftwareCompositionNeighborhood implements NeighborhoodSelector<SoftwareComposition> {

	
	/**
	 * Get objects that are directly or indirectly related to SoftwareComposition object<br>
	 * <ul>
	 * <li>SenderReceiverToSignalMapping
	 * <li>SenderReceiverToSignalGroupMapping
	 * <li>ClientServerToSignalGroupMapping
	 * <li>ComponentClusteringClusteredComponent
	 * <li>ComponentSeparationSeparatedComponent
	 * <li>ServiceConnectorPrototype
	 * <li>SwcToSwcOperationArgumentsOperation
	 * <li>SwcToEcuMappingConstraintComponent
	 * <li>SwCompToImplMappingComponent
	 * <li>SwCompToEcuMappingComponent
	 * <li>SwcToSwcSignalDataElement
	 * </ul>
	 */
	@Override
	public Set<ARObject> getObjectList(SoftwareComposition root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		// A LinkedHashSet keeps the elements in the order the loops below find them and stores an
		// element found twice only once.
		Set<ARObject> result = new LinkedHashSet<ARObject>();
		// Only the indirect neighborhood is computed here; a direct request falls through and
		// returns the empty set.
		if (type == NeighborhoodEnum.Indirect) {
			for(SenderReceiverToSignalMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class)) {
				// Two-hop references need this null guard: a mapping with no data element is
				// skipped instead of throwing a NullPointerException on the next call.
				if (elt.getDataElement() != null) {
					// This is an identity comparison, so a distinct composition object that would
					// be equal by value does not match.
					if (elt.getDataElement().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}
			for(SenderReceiverToSignalGroupMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class)) {
				if (elt.getDataElement() != null) {
					if (elt.getDataElement().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}
			for(ClientServerToSignalGroupMapping elt : ARPackageUtil.getAllElements(root, ClientServerToSignalGroupMapping.class)) {
				// Client-server mappings reach the composition through the mapped operation's
				// composition prototype, not through a data element.
				if (elt.getMappedOperation() != null) {
					if (elt.getMappedOperation().getCompositionPrototype() == root) {
						result.add(elt);
					}
				}
			}
			for(ComponentClusteringClusteredComponent elt : ARPackageUtil.getAllElements(root, ComponentClusteringClusteredComponent.class)) {
				// One-hop kinds need no null guard, because a null composition reference simply
				// fails the identity test against the root.
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(ComponentSeparationSeparatedComponent elt : ARPackageUtil.getAllElements(root, ComponentSeparationSeparatedComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(ServiceConnectorPrototype elt : ARPackageUtil.getAllElements(root, ServiceConnectorPrototype.class)) {
				// Service connectors are matched through their application port, which may be
				// unset.
				if (elt.getApplicationPort() != null) {
					if (elt.getApplicationPort().getSoftwareComposition() == root) {
						result.add(elt);
					}
				}
			}
			for(SwcToSwcOperationArgumentsOperation elt : ARPackageUtil.getAllElements(root, SwcToSwcOperationArgumentsOperation.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(SwcToEcuMappingConstraintComponent elt : ARPackageUtil.getAllElements(root, SwcToEcuMappingConstraintComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(SwCompToImplMappingComponent elt : ARPackageUtil.getAllElements(root, SwCompToImplMappingComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(SwCompToEcuMappingComponent elt : ARPackageUtil.getAllElements(root, SwCompToEcuMappingComponent.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			for(SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class)) {
				if (elt.getSoftwareComposition() == root) {
					result.add(elt);
				}
			}
			return result;
		}
		// Reached for every neighborhood kind other than indirect, returning the still-empty set.
		return result;
	}

	
}
