package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the objects that go with a ComponentType for a Direct or an Indirect neighborhood. Any
 * other neighborhood value returns an empty set.
 */
public class ComponentTypeNeighborhood implements NeighborhoodSelector<ComponentType> {

	// ----------------------------------------------------------------------
	@Override
	public Set<ARObject> getObjectList(ComponentType root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		Set<ARObject> result = new LinkedHashSet<>();

		if (type == NeighborhoodSelector.NeighborhoodEnum.Direct) {
			// The InternalBehavior and the Implementation for any AtomicSoftwareComponentType
			if (root instanceof AtomicSoftwareComponentType) {
				// Each InternalBehavior of root is followed directly by the Implementations whose
				// behavior is that InternalBehavior. The sorted lookups keep the resulting order
				// stable.
				List<InternalBehavior> internalBehaviors = ARPackageUtil.getAllIdentifiablesSorted(root, InternalBehavior.class);
				for (InternalBehavior oneIB : internalBehaviors) {
					if (oneIB.getComponent() == root) {
						result.add(oneIB);
						List<Implementation> impls = new ArrayList<>();
						List<Implementation> implementations = ARPackageUtil.getAllIdentifiablesSorted(oneIB, Implementation.class);
						for (Implementation impl : implementations) {
							if (impl.getBehavior() == oneIB)
								impls.add(impl);
						}
						result.addAll(impls);
					}
				}
			}

			// .. For atomic and calprm ComponentTypes
			if (root instanceof AtomicSoftwareComponentType || root instanceof CalprmComponentType) {
				// Get all ComponentPrototype referencing it and their
				// ConnectorPrototypes (assembly & Delegation)
				List<ComponentPrototype> allProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
				// Prototypes typed by root are added, each followed by the assembly and delegation
				// connectors that touch it.
				List<AssemblyConnectorPrototype> allAssemblies = ARPackageUtil.getAllElements(root, AssemblyConnectorPrototype.class);
				List<DelegationConnectorPrototype> allDelegates = ARPackageUtil.getAllElements(root, DelegationConnectorPrototype.class);
				for (ComponentPrototype proto : allProtos) {
					if (proto.getType() == root) {
						result.add(proto);
						for (AssemblyConnectorPrototype ass : allAssemblies)
							if (ass.getProvider().getComponentPrototype() == proto || ass.getRequester().getComponentPrototype() == proto)
								if (!result.contains(ass))
									result.add(ass);
						for (DelegationConnectorPrototype deleg : allDelegates)
							if (deleg.getInnerPort() != null && deleg.getInnerPort().getComponentPrototype() == proto && !result.contains(deleg))
								result.add(deleg);
					}
				}
			}
		} else if (type == NeighborhoodSelector.NeighborhoodEnum.Indirect) {
			// --- The deletion of a ComponentType indirectly deletes the PortInterface that the 
			// connected ports refer to. Note that these PortPrototypes are not deleted.
			
			// Check every port
			for (PortPrototype pPort : root.getPorts()) {
				// A port interface is only picked up when the port's own component type is root.
				PortInterface portInterface = null;
				if (pPort instanceof PPortPrototype) {
					if (((PPortPrototype) pPort).getComponentType() == root)
						portInterface = ((PPortPrototype) pPort).getProvidedInterface();
				} else if (pPort instanceof RPortPrototype) {
					if (((RPortPrototype) pPort).getComponentType() == root) 
						portInterface = ((RPortPrototype) pPort).getRequiredInterface();						
				}

				// interface found !
				if (portInterface != null) {
					// The interface is added only when no other PortPrototype in the model,
					// including another port of root, provides or requires the identical interface
					// object. This search runs once per matching port.
					List<PortPrototype> portPrototypes = ARPackageUtil.getAllElements(root, PortPrototype.class);
					boolean usedSomewhere = false;
					for (PortPrototype onePort : portPrototypes) {
						if (onePort == pPort)
							continue;
						if (onePort instanceof PPortPrototype) {
							if (((PPortPrototype) onePort).getProvidedInterface() != null)
								usedSomewhere |= ((PPortPrototype) onePort).getProvidedInterface() == portInterface;
						} else if (onePort instanceof RPortPrototype) {
							if (((RPortPrototype) onePort).getRequiredInterface() != null)
								usedSomewhere |= ((RPortPrototype) onePort).getRequiredInterface() == portInterface;
						}
					}
					
					// If the PortInterface is not used anywhere, then it is added to the list
					if (!usedSomewhere)
						result.add(portInterface);
				}
			}
			
			// --- The deletion of a ComponentType indirectly deletes every SwCompToEcuMappingComponent
			// --- that contains it
			for (SwCompToEcuMappingComponent mapComp : ARPackageUtil.getAllElements(root, SwCompToEcuMappingComponent.class)) {
				// A mapping without a target component prototype is matched only by its list. A
				// mapping matched both by its target and by its list is
				// kept once by the set.
				ComponentType mapCompType = mapComp.getTargetComponentPrototype() != null ? mapComp.getTargetComponentPrototype().getType() : null;
				if (mapCompType == root)
					result.add(mapComp);

				for (ComponentPrototype proto : mapComp.getComponentPrototypes()) {
					if (proto.getType() == root)	
						result.add(mapComp);
				}
			}
		}

		return result;
	}

}
