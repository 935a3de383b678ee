/*
 * Builds the neighborhood of a component type. For an atomic type, the direct set holds each
 * internal behavior pointing at the type, along with the implementations pointing at that
 * behavior. For an atomic or calprm type, it also holds every prototype typed by it, together with
 * the assembly and delegation connectors attached to those prototypes. The indirect set holds the
 * port interfaces referenced by exactly one port in the model when that port belongs to this type,
 * plus the ECU mapping components that reference a prototype of this type. actionType is never
 * read here.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ComponentTypeNeighborhood implements NeighborhoodSelector<ComponentType> {

    @Override
    public Set<ARObject> getObjectList(ComponentType root, NeighborhoodEnum type, ActionTypeEnum actionType) {
	// Ordered set, so each object is added once and the caller sees objects in the order the steps
	// below find them.
	Set<ARObject> result = new LinkedHashSet<ARObject>() ;
	if(type==NeighborhoodEnum.Direct) {
	    
	    // InternalBehavior and SwcImplementation
	    if(root instanceof AtomicSoftwareComponentType) {
		// Behaviors come from getAllIdentifiablesSorted and are kept only when their component is
		// root by identity. Each kept behavior is followed immediately by its implementations, so
		// behaviors and implementations interleave in the result.
		List<InternalBehavior> internalBehaviors = ARPackageUtil.getAllIdentifiablesSorted(root, InternalBehavior.class);
		for(InternalBehavior oneIB: internalBehaviors) {
		    if(oneIB.getComponent()==root) {
			result.add(oneIB) ;

			// Add SwcImplementation
			List<SwcImplementation> impls = new ArrayList<SwcImplementation>() ;
			for (SwcImplementation impl : ARPackageUtil.getAllIdentifiablesSorted(oneIB, SwcImplementation.class)) {
			    if(impl.getBehavior()==oneIB) {
				impls.add(impl) ;
			    }
			}
			result.addAll(impls) ;
		    }
		}
	    }
		
	    // Use attached ComponentProtoypes
	    if(root instanceof AtomicSoftwareComponentType || root instanceof CalprmComponentType) {
		// The three lists are fetched once and reused for every prototype typed by root.
		List<ComponentPrototype> allProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
		List<AssemblyConnectorPrototype> allAssemblies = ARPackageUtil.getAllElements(root, AssemblyConnectorPrototype.class);
		List<DelegationConnectorPrototype> allDelegates = ARPackageUtil.getAllElements(root, DelegationConnectorPrototype.class);
		
		for(ComponentPrototype proto : allProtos) {
		    if(proto.getType()==root) {
			result.add(proto) ;
			
			// Add connectors attached to the prototype
			for(AssemblyConnectorPrototype ass : allAssemblies) {
			    // A connector is kept when either end's prototype is this prototype; a connector
			    // touching two such prototypes is still added only once.
			    if(    (ass.getProvider().getComponentPrototype()==proto)
				    || (ass.getRequester().getComponentPrototype()==proto)) {
				if(result.contains(ass)==false)
				    result.add(ass) ;
			    }
			}
			for(DelegationConnectorPrototype deleg : allDelegates) {
			    if(deleg.getInnerPort()!=null && deleg.getInnerPort().getComponentPrototype()==proto) {
				if(result.contains(deleg)==false)
				    result.add(deleg) ;
			    }
			}
		    }
		}
	    }
	    
	} else if(type==NeighborhoodEnum.Indirect) {
	    // Look for port interfaces used only by the ports of the given component
	    for(PortPrototype pPort : root.getPorts()) {
		// The interface is only read when the port's own component type is root; otherwise
		// portInterface stays null and the port is skipped.
		PortInterface portInterface = null ;
		if(pPort instanceof PPortPrototype) {
		    if(((PPortPrototype)pPort).getComponentType()==root) {
			portInterface = ((PPortPrototype)pPort).getProvidedInterface() ;
		    }
		}
		else if(pPort instanceof RPortPrototype) {
		    if(((RPortPrototype)pPort).getComponentType()==root) {
			portInterface = ((RPortPrototype)pPort).getRequiredInterface() ;
		    }
		}
		
		// Look for others referencing this port interface
		if(portInterface!=null) {
		    List<PortPrototype> portPrototypes = ARPackageUtil.getAllElements(root, PortPrototype.class) ;
		    boolean usedSomewhere = false ;
		    for(PortPrototype onePort : portPrototypes) {
			if(onePort!=pPort) {
			    if(onePort instanceof PPortPrototype) {
				if(((PPortPrototype)onePort).getProvidedInterface()!=null) {
				    usedSomewhere |= (((PPortPrototype)onePort).getProvidedInterface()==portInterface) ;
				}
			    }
			    else if(onePort instanceof RPortPrototype) {
				if(((RPortPrototype)onePort).getRequiredInterface()!=null) {
				    usedSomewhere |= (((RPortPrototype)onePort).getRequiredInterface()==portInterface) ;
				}
			    }
			}
		    }
		    
		    if(!usedSomewhere) {
			result.add(portInterface) ;
		    }
		}
	    }
	    
	    // Check for use in mapping
	    for(SwCompToEcuMappingComponent mapComp : ARPackageUtil.getAllElements(root, SwCompToEcuMappingComponent.class)) {
		// The mapping is added if the target, when set, or any listed prototype is typed by this
		// type.
		ComponentType mapCompType = mapComp.getTargetComponentPrototype() != null ? mapComp.getTargetComponentPrototype().getType() : null ;
		// mapComp can match both here and in the loop below; the set keeps it once.
		if(mapCompType==root) {
		    result.add(mapComp) ;
		}
		for(ComponentPrototype proto : mapComp.getComponentPrototypes()) {
		    if(proto.getType()==root) {
			result.add(mapComp) ;
		    }
		}
	    }
	}
	
	return result ;
    }
}
