/*
 * Collects, for one component prototype, the model objects in its neighborhood. The direct set
 * holds the prototype's type when no other prototype shares it, plus that type's own neighborhood,
 * and the assembly, delegation and service connectors touching the prototype. The indirect set
 * holds the unshared type's indirect neighborhood plus the mapping, constraint, clustering,
 * separation and instance-reference objects that point at the prototype. Candidates come from
 * ARPackageUtil.getAllElements and every match is tested by reference identity. For
 * composition-typed prototypes the direct branch hands off to CompositionTypeNeighborhood, which
 * calls back into this class for each member, so the selectors recurse into one another.
 */
package com.calveria.ab.common30.ui.neighborhood;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.instanceref.CalprmAccessCalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.RecordElementRefRecordElement;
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
import java.util.List;
import java.util.Set;

public class ComponentPrototypeNeighborhood implements NeighborhoodSelector<ComponentPrototype> {

    @Override
	public Set<ARObject> getObjectList(ComponentPrototype root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		// Insertion order is kept for the caller and duplicates collapse. An assembly connector
		// whose provider and requester both sit on root, or an object matched by two checks,
		// therefore appears once.
		Set<ARObject> result = new LinkedHashSet<ARObject>() ;
		
		// Create type neighborhood
		ComponentTypeNeighborhood typeNeighborhood = new ComponentTypeNeighborhood() ;
		CompositionTypeNeighborhood compositionNeighborhood = new CompositionTypeNeighborhood() ;
		
		// Without a type there is nothing to compare against, so the empty set is returned for
		// both neighborhood kinds. Past this point root.getType() is known to be non-null. A type
		// value other than Direct or Indirect also falls through to the empty set.
		if(root.getType()==null) {
			return result;
		}
		
		if(type==NeighborhoodEnum.Direct) {
			
			// Check if the type of this component prototype is used
			// by another component prototype
			boolean usedAgain = false ;
			// Sharing is tested by identity over every prototype getAllElements returns, skipping
			// root itself. Example: prototypes A and B are both typed T, and the neighborhood of A
			// is requested; usedAgain becomes true, so T and its neighborhood are left out because
			// B still needs them.
			List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
			for(ComponentPrototype oneProto: componentProtos) {
				if(oneProto!=root) {
					usedAgain |= (oneProto.getType()==root.getType()) ;
				}
			}
			
			if(usedAgain==false) {
				result.add(root.getType()) ;
				// Recursion...
				if(root.getType() instanceof CompositionType) {
					// A composition type is expanded by CompositionTypeNeighborhood, which
					// recurses through its member prototypes back into this class; other types use
					// ComponentTypeNeighborhood. actionType is only passed along here, never read.
					result.addAll(compositionNeighborhood.getObjectList((CompositionType)root.getType(), type, actionType));
				} 
				else {
					result.addAll(typeNeighborhood.getObjectList(root.getType(), type, actionType));
				}
			}
			
			// Add connectors attached to this component prototype
			List<AssemblyConnectorPrototype> assemblyConnectorProtos = ARPackageUtil.getAllElements(root, AssemblyConnectorPrototype.class);
			// A connector is added when either end's prototype is root. Each end is null-checked
			// on its own, so a connector with only one end set can still match.
			for(AssemblyConnectorPrototype oneACP:assemblyConnectorProtos) {
				if(oneACP.getProvider()!=null) {
					if((oneACP.getProvider().getComponentPrototype()!=null)) {
						if((oneACP.getProvider().getComponentPrototype()==root)) {
							result.add(oneACP) ;
						}
					}
				}
				if(oneACP.getRequester()!=null) {
					if(oneACP.getRequester().getComponentPrototype()!=null) {
						if((oneACP.getRequester().getComponentPrototype()==root)) {
							result.add(oneACP) ;
						}
					}
				}
			}
			
			List<DelegationConnectorPrototype> delegatioConnectorProtos = ARPackageUtil.getAllElements(root, DelegationConnectorPrototype.class);
			// Delegation connectors are found through their inner port alone, so a connector that
			// only touches root through its outer side is not collected.
			for(DelegationConnectorPrototype oneDCP:delegatioConnectorProtos) {
				// Only the inner port is checked. Connectors without one are skipped.
				if(oneDCP.getInnerPort()!=null && oneDCP.getInnerPort().getComponentPrototype()!=null) {
					if((oneDCP.getInnerPort().getComponentPrototype()==root)) {
						result.add(oneDCP) ;
					}
				}
			}
			
			/** ServiceConnectorPrototypes **/
			for(ServiceConnectorPrototype elt : ARPackageUtil.getAllElements(root, ServiceConnectorPrototype.class)) {
				boolean found = false;

				// search in ServiceConnectorPrototype.
				if(!found && elt.getApplicationPort()!=null) {
					// An application port can list several prototypes. The break ends the scan at
					// the first one that is root, so each service connector is added at most once.
					for(ComponentPrototype elt2 : elt.getApplicationPort().getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 
			}
		} else if (type==NeighborhoodEnum.Indirect) {

			// Check if the type of this component prototype is used
			// by another component prototype
			boolean usedAgain = false ;
			// Same identity-based sharing test as in the direct branch, repeated because the
			// indirect branch is reached on its own.
			List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
			for(ComponentPrototype oneProto: componentProtos) {
				if(oneProto!=root) {
					usedAgain |= (oneProto.getType()==root.getType()) ;
				}
			}	

			// The type is not shared: add its own neighborhood
			if(usedAgain==false) {
				// Unlike the direct branch, the type itself is not added.
				// ComponentTypeNeighborhood is used even when the type is a composition, so this
				// branch does not walk into member prototypes.
				result.addAll(typeNeighborhood.getObjectList(root.getType(), type, actionType));
			}

			// SwCompToEcuMappingComponent
			for(SwCompToEcuMappingComponent elt : ARPackageUtil.getAllElements(root, SwCompToEcuMappingComponent.class)) {
				// Each mapping matches if root is in its component-prototype list or is its target
				// prototype. found lets the target test run only when the list test failed.
				boolean found = false;

				// search in ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// search in TargetComponentPrototype.
				if(!found) {
					// A null target never equals root, because root was dereferenced above and is
					// therefore non-null.
					ComponentPrototype elt2 = elt.getTargetComponentPrototype() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}

			// ComponentSeparationSeparatedComponent
			for(ComponentSeparationSeparatedComponent elt : ARPackageUtil.getAllElements(root, ComponentSeparationSeparatedComponent.class)) {
				boolean found = false;

				// search in ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// search in SeparatedComponent.
				if(!found) {
					ComponentPrototype elt2 = elt.getSeparatedComponent() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}

			/** SenderReceiverToSignalMapping */
			for(SenderReceiverToSignalMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class)) {
				boolean found = false;

				//  search in DataElement.
				if(!found && elt.getDataElement() != null) {
					// Mappings without a data element are skipped; otherwise a match anywhere in
					// the data element's prototype list adds the mapping.
					for(ComponentPrototype elt2 : elt.getDataElement().getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 	
			}

			/** SenderReceiverToSignalGroupMapping */
			for(SenderReceiverToSignalGroupMapping elt : ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class)) {
				boolean found = false;

				//  search in DataElement.
				if(!found && elt.getDataElement() != null) {
					for(ComponentPrototype elt2 : elt.getDataElement().getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 	
			}

			/** ClientServerToSignalGroupMapping */
			for(ClientServerToSignalGroupMapping elt : ARPackageUtil.getAllElements(root, ClientServerToSignalGroupMapping.class)) {
				boolean found = false;

				//  search in MappedOperation.
				if(!found && elt.getMappedOperation() != null) {
					// Same pattern as the sender-receiver mappings, but matched through the mapped
					// operation's prototype list.
					for(ComponentPrototype elt2 : elt.getMappedOperation().getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 	
			}

			// SwComp to ECU Mapping Constraint Component
			for(SwcToEcuMappingConstraintComponent elt : ARPackageUtil.getAllElements(root, SwcToEcuMappingConstraintComponent.class)) {
				boolean found = false;

				// Search in the member ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// Search in the member TargetComponentPrototype.
				if(!found) {
					ComponentPrototype elt2 = elt.getTargetComponentPrototype() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}

			/** ComponentClusteringClusteredComponent */
			for(ComponentClusteringClusteredComponent elt : ARPackageUtil.getAllElements(root, ComponentClusteringClusteredComponent.class)) {
				boolean found = false;

				// Search in ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// Search in ClusteredComponent.
				if(!found) {
					ComponentPrototype elt2 = elt.getClusteredComponent() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}
			
			/** ArCalprmRefCalprmElementPrototype */
			for(ArCalprmRefCalprmElementPrototype elt : ARPackageUtil.getAllElements(root, ArCalprmRefCalprmElementPrototype.class)) {
				// These instance references carry a single prototype, so one identity test
				// decides.
				if(elt.getComponentPrototype()==root) {
					result.add(elt) ;
				}
			}
			
			/** DataPrototypeRefDataPrototypes */
			for(DataPrototypeRefDataPrototype elt : ARPackageUtil.getAllElements(root, DataPrototypeRefDataPrototype.class)) {
				boolean found = false;

				// search in CompositeComponentPrototypes.
				if(!found) {
					// Data prototype references match through either the composite prototype list
					// or the single prototype field, checked in that order.
					for(ComponentPrototype elt2 : elt.getCompositeComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// search in ComponentPrototype.
				if(!found) {
					ComponentPrototype elt2 = elt.getComponentPrototype() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}
			
			/** RecordElementRefRecordElement */
			for(RecordElementRefRecordElement elt : ARPackageUtil.getAllElements(root, RecordElementRefRecordElement.class)) {
				boolean found = false;

				// search in ComponentPrototype.
				if(!found) {
					// Record element references check the single prototype field first, then the
					// composition prototype list.
					ComponentPrototype elt2 = elt.getComponentPrototype() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 

				// search in CompositionComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getCompositionComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 
			}
			
			/** SwcToSwcOperationArgumentsOperation */
			for(SwcToSwcOperationArgumentsOperation elt : ARPackageUtil.getAllElements(root, SwcToSwcOperationArgumentsOperation.class)) {
				boolean found = false;

				// search in ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 
			}
			
			/** CalprmAccessCalprmElementPrototype */
			for(CalprmAccessCalprmElementPrototype elt : ARPackageUtil.getAllElements(root, CalprmAccessCalprmElementPrototype.class)) {
				if(elt.getComponentPrototype()==root) {
					result.add(elt) ;
				}
			}
			
			// ComponentPrototypes To ImplMapping Component Prototypes
			for(SwCompToImplMappingComponent elt : ARPackageUtil.getAllElements(root, SwCompToImplMappingComponent.class)) {
				boolean found = false;

				// Search in the member ComponentPrototypes.
				if(!found) {
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 

				// Search in the member TargetComponentPrototype.
				if(!found) {
					ComponentPrototype elt2 = elt.getTargetComponentPrototype() ;
					if(elt2==root) {
						result.add(elt) ;
						found = true;
					}
				} 
			}
			
			// SwcToSwcSignalDataElements
			for(SwcToSwcSignalDataElement elt : ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class)) {
				boolean found = false;

				// Search in the member ComponentPrototypes.
				if(!found) {
					// Only the prototype list is checked for these signal data elements.
					for(ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if(elt2==root) {
							result.add(elt) ;
							found = true;
							break;
						}
					}
				} 
			}
		}

		// Return the final set
		return result ;
	}
}
