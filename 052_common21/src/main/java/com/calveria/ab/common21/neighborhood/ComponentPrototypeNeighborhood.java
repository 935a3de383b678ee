/*
 * Collects the model objects in the neighbourhood of one component prototype, either the Direct
 * set or the Indirect set, as chosen by the NeighborhoodEnum argument. Both branches scan element
 * lists fetched through ARPackageUtil.getAllElements and keep the elements whose references point
 * at the root by object identity. The prototype's type, with its own neighbourhood, is pulled in
 * only when no other prototype uses that type. All results go into one insertion-ordered set, so
 * an object reached through several references is listed once, in the order it was first found.
 */
package com.calveria.ab.common21.neighborhood;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.ServiceConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.ArCalprmRefCalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.instanceref.RecordElementRefRecordElement;
import autosar21.system.datamapping.ClientServerToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;
import autosar21.system.signalpaths.instanceref.SwcToSwcSignalDataElement;
import autosar21.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.swmapping.instanceref.SwCompToImplMappingComponent;

import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps no fields; each call creates its own result set and helper selectors, so nothing carries
 * over between calls.
 */
public class ComponentPrototypeNeighborhood implements NeighborhoodSelector<ComponentPrototype> {

	// ----------------------------------------------------------------------
	@Override
	public Set<ARObject> getObjectList(ComponentPrototype root, NeighborhoodEnum type, ActionTypeEnum actionType) {
		// The LinkedHashSet keeps first-found order and silently drops repeats; for example, a
		// connector already returned by the type's neighbourhood is not added a second time.
		Set<ARObject> result = new LinkedHashSet<>();
		// The helper selectors are created on every call; the composition one is used only in the
		// Direct branch, and only when the type is a CompositionType.
		ComponentTypeNeighborhood typeNeighborhood = new ComponentTypeNeighborhood();
		CompositionTypeNeighborhood compositionNeighborhood = new CompositionTypeNeighborhood();
		
		// A prototype without a type yields an empty set for both kinds, because every later step
		// compares against or descends into root.getType().
		if (root.getType() == null)
			return result;

		// Any NeighborhoodEnum value other than Direct or Indirect falls through both branches, so
		// the empty set is returned.
		if (type == NeighborhoodSelector.NeighborhoodEnum.Direct) {			
			// --- Tests if there would be other ComponentProto that point to the same ComponentType
			boolean usedAgain = false;			
			// The returned list includes root itself, which the loop below must skip.
			List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
			for (ComponentPrototype oneProto : componentProtos) {
				// Skipping root is required: root always shares its own type, so without this
				// check usedAgain would always be true and the type would never be collected.
				if (oneProto == root) 
					continue;
				
				// Compares types by identity and never resets the flag, so one match is enough.
				// Example: prototypes A and B are both typed T; for root A, B sets usedAgain to
				// true, and T stays out of the result.
				usedAgain |= (oneProto.getType() == root.getType());
			}
			
			// --- If not, the ComponentType and its underlying elements can be directly deleted
			if (!usedAgain) {
				// The type is added before its own neighbourhood, so it comes first among those
				// entries in the ordered set.
				result.add(root.getType());
				// A CompositionType goes to CompositionTypeNeighborhood and any other type goes to
				// ComponentTypeNeighborhood, with the same kind and action passed through.
				if (root.getType() instanceof CompositionType) 
					result.addAll(compositionNeighborhood.getObjectList((CompositionType)root.getType(), type, actionType));
				else 
					result.addAll(typeNeighborhood.getObjectList(root.getType(), type, actionType));
			}
			
			// Assembly connectors are collected whether or not the type was, since they are
			// attached to the prototype itself.
			List<AssemblyConnectorPrototype> assemblyConnectorProtos = ARPackageUtil.getAllElements(root, AssemblyConnectorPrototype.class);
			for (AssemblyConnectorPrototype oneACP : assemblyConnectorProtos) {
				// The provider end is checked first; a connector with root at either end is added
				// once.
				if (oneACP.getProvider().getComponentPrototype() == root) 
					result.add(oneACP);
				else if (oneACP.getRequester().getComponentPrototype() == root)
					result.add(oneACP);
			}

			// Delegation connectors match only through their inner port; a connector whose inner
			// port, or that port's prototype, is null is skipped.
			List<DelegationConnectorPrototype> delegatioConnectorProtos = ARPackageUtil.getAllElements(root, DelegationConnectorPrototype.class);
			for (DelegationConnectorPrototype oneDCP : delegatioConnectorProtos) {
				if (oneDCP.getInnerPort() != null && oneDCP.getInnerPort().getComponentPrototype() != null
						&& oneDCP.getInnerPort().getComponentPrototype() == root)
					result.add(oneDCP);
			}

			// ServiceConnectorPrototype(s)
			List<ServiceConnectorPrototype> scpList = ARPackageUtil.getAllElements(root, ServiceConnectorPrototype.class);
			// A service connector is kept when root appears among its application port's
			// prototypes; the inner loop stops at the first hit.
			for (ServiceConnectorPrototype elt : scpList) {
				boolean found = false;
				
				// container ComponentPrototype
				if (!found && elt.getApplicationPort() != null) {					
					for (ComponentPrototype elt2 : elt.getApplicationPort().getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}
				}								
			}
			
		} else if (type == NeighborhoodSelector.NeighborhoodEnum.Indirect) {
			// --- Tests if there would be other ComponentProto using the same ComponentType
			boolean usedAgain = false;
			// Repeats the reuse test of the Direct branch, because this branch computes its own
			// flag.
			List<ComponentPrototype> componentProtos = ARPackageUtil.getAllElements(root, ComponentPrototype.class);
			for (ComponentPrototype oneProto : componentProtos) {
				if (oneProto == root) 
					continue;
				
				// This is the same identity test as above. When no other prototype matches, only
				// the type's Indirect neighbourhood from ComponentTypeNeighborhood is added, not
				// the type itself. A CompositionType is passed to that selector as well.
				usedAgain |= (oneProto.getType() == root.getType());
			}

			// if the ComponentType is not used elsewhere, then its indirect deletion is required
			if (!usedAgain) 
				result.addAll(typeNeighborhood.getObjectList(root.getType(), type, actionType));
			
			// SenderReceiverAnnotation(s)
			List<SenderReceiverAnnotation> sraList = ARPackageUtil.getAllElements(root, SenderReceiverAnnotation.class);
			// An annotation without a data element reference is skipped; otherwise it is kept when
			// that reference's prototype is root.
			for (SenderReceiverAnnotation sra : sraList) 
				if (sra.getSenderReceiverAnnotation_dataElement() != null) {
					ComponentPrototype proto = sra.getSenderReceiverAnnotation_dataElement().getComponentPrototype();
					if (proto == root) 
						result.add(sra);
				}
						
			// SwCompToEcuMappingComponent(s)
			List<SwCompToEcuMappingComponent> scteList = ARPackageUtil.getAllElements(root, SwCompToEcuMappingComponent.class);
			// A mapping is kept when root is in its prototype list or is its target prototype.
			// Because of found, the target test runs only when the list test missed.
			for (SwCompToEcuMappingComponent elt : scteList) {
				boolean found = false;
				
				// container ComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								

				// target ComponentPrototype
				if (!found && elt.getTargetComponentPrototype() == root) {
					result.add(elt);
					found = true;
				}								
			}
			
			// ComponentSeparationSeparatedComponent(s)
			List<ComponentSeparationSeparatedComponent> cssList = ARPackageUtil.getAllElements(root, ComponentSeparationSeparatedComponent.class);
			// Component separations use the same two-way test: root in the prototype list, or root
			// as the separated component.
			for (ComponentSeparationSeparatedComponent elt : cssList) {
				boolean found = false;
				
				// container ComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								

				// separated ComponentPrototype
				if (!found && elt.getSeparatedComponent() == root) {
					result.add(elt);
					found = true;
				}								
			}					
			
			// SenderReceiverToSignalMapping(s)
			List<SenderReceiverToSignalMapping> srtsList = ARPackageUtil.getAllElements(root, SenderReceiverToSignalMapping.class);
			// Signal mappings match through their data element's prototype list; a mapping with a
			// null data element is skipped.
			for (SenderReceiverToSignalMapping elt : srtsList) {
				boolean found = false;
				
				// container ComponentPrototype
				if (!found && elt.getDataElement() != null) {
					for (ComponentPrototype elt2 : elt.getDataElement().getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}										
				}								
			}					
			
			// SenderReceiverToSignalGroupMapping(s)
			List<SenderReceiverToSignalGroupMapping> srtsgList = ARPackageUtil.getAllElements(root, SenderReceiverToSignalGroupMapping.class);
			// Signal group mappings use the same data-element test as the signal mappings above.
			for (SenderReceiverToSignalGroupMapping elt : srtsgList) {
				boolean found = false;
				
				// container ComponentPrototype
				if (!found && elt.getDataElement() != null) {
					for (ComponentPrototype elt2 : elt.getDataElement().getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}										
				}								
			}										
			
			// ClientServerToSignalGroupMapping(s)
			List<ClientServerToSignalGroupMapping> cstsgList = ARPackageUtil.getAllElements(root, ClientServerToSignalGroupMapping.class);
			// Client-server mappings match through the mapped operation's prototype list; a null
			// operation skips the mapping.
			for (ClientServerToSignalGroupMapping elt : cstsgList) {
				boolean found = false;
				
				// container ComponentPrototype
				if (!found && elt.getMappedOperation() != null) {
					for (ComponentPrototype elt2 : elt.getMappedOperation().getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}										
				}								
			}													
			
			// ArCalprmRefCalprmElementPrototype(s)
			List<ArCalprmRefCalprmElementPrototype> acreList = ARPackageUtil.getAllElements(root, ArCalprmRefCalprmElementPrototype.class);
			// Calibration parameter references hold a single prototype, so one identity test
			// decides.
			for (ArCalprmRefCalprmElementPrototype elt : acreList) {							
				// container ComponentPrototype
				if (elt.getComponentPrototype() == root) 
					result.add(elt);								
			}															
						
			// DataPrototypeRefDataPrototype(s) 
			List<DataPrototypeRefDataPrototype> dprList = ARPackageUtil.getAllElements(root, DataPrototypeRefDataPrototype.class);
			// Data prototype references match through either their composite prototype list or
			// their single prototype.
			for (DataPrototypeRefDataPrototype elt : dprList) {
				boolean found = false;
				
				// container CompositeComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getCompositeComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								

				// container ComponentPrototype
				if (!found && elt.getComponentPrototype() == root) {
					result.add(elt);
					found = true;
				}								
			}
			
			// RecordElementRefRecordElement(s)
			List<RecordElementRefRecordElement> rerreList = ARPackageUtil.getAllElements(root, RecordElementRefRecordElement.class);
			// Here the single prototype is tested before the composition list; the set ends up the
			// same with either order.
			for (RecordElementRefRecordElement elt : rerreList) {
				boolean found = false;
				
				// container ComponentPrototype
				if (!found && elt.getComponentPrototype() == root) {
					result.add(elt);
					found = true;
				}								

				// container CompositionComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getCompositionComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								
			}
		
			// SwcToSwcOperationArgumentsOperation(s)
			List<SwcToSwcOperationArgumentsOperation> staoList = ARPackageUtil.getAllElements(root, SwcToSwcOperationArgumentsOperation.class);
			// Operation argument references match only through their prototype list.
			for (SwcToSwcOperationArgumentsOperation elt : staoList) {
				boolean found = false;
				
				// container ComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								
				
			}
						
			// SwCompToImplMappingComponent(s)
			List<SwCompToImplMappingComponent> scimcList = ARPackageUtil.getAllElements(root, SwCompToImplMappingComponent.class);
			// Implementation mappings use the same list-or-target test as the ECU mappings above.
			for (SwCompToImplMappingComponent elt : scimcList) {
				boolean found = false;
				
				// container ComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								

				// target ComponentPrototype
				if (!found && elt.getTargetComponentPrototype() == root) {
					result.add(elt);
					found = true;
				}								
			}			
			
			// SwcToSwcSignalDataElement(s)
			List<SwcToSwcSignalDataElement> scsdeList = ARPackageUtil.getAllElements(root, SwcToSwcSignalDataElement.class);
			// Signal data element references match only through their prototype list.
			for (SwcToSwcSignalDataElement elt : scsdeList) {
				boolean found = false;
				
				// container ComponentPrototype(s)
				if (!found) {					
					for (ComponentPrototype elt2 : elt.getComponentPrototypes()) {
						if (elt2 == root) {
							result.add(elt);
							found = true;
							break;
						}
					}					
				}								
				
			}			
		}
		// Returns the set itself, which may be empty; its order follows the order of the scans
		// above.
		return result;

	}

}
