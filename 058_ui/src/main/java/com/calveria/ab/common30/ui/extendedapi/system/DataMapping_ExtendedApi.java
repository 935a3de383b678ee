/*
 * Reads, creates and removes the AUTOSAR data mappings that tie a sender-receiver port, reached
 * through a path of component prototypes, to a system signal or a signal group. The path runs from
 * the outer component to the one that owns the port, and mapSignal stores it reversed, so lookups
 * compare each mapping's port, signal, software composition and component list against the
 * reversed path (the private query helpers also accept the given order). mapSignalOnAnyPort
 * expands a port on a composition into the atomic ports it reaches and calls mapSignal for each,
 * and mapSignal filters data elements by type and by existing mappings before building a new one.
 * unmapSignal deletes what getDataMappings finds. All members are static, and the only shared
 * state is one dialog toolkit and two UI label strings.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.common30.utils.InterfaceCompatibility;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * DataMapping Extended API
 */
public class DataMapping_ExtendedApi {

	///////////////////////////////////////
	//
	// Current Behavior
	//
	/**
	 * dialog util
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {};
	
	/** 
	 * UI propagation preference 
	 */
	public static String PROPAGATION_LABEL = "Propagate signal mapping";
	/**
	 * The embedded newline characters split the tooltip into three lines.
	 */
	public static String PROPAGATION_LABEL_TOOLTIP = "Propagate mapping to ports with\nsame Sender Receiver Interface\nin the current EcuInstance mapping";
	
	public DataMapping_ExtendedApi() {		
		// Empty constructor
	}
	
	/**
	 * Test the mapping of a SystemSignal or SystemSignalGroup on a port/path
	 * @param mappedSignal SystemSignal or SystemSignalGroup to test
	 * @param port
	 * @param path
	 * @param system
	 */
	public static boolean isMappedSignal(AbstractSignal mappedSignal, PortPrototype port, List<ComponentPrototype> path, autosar3x.system.System system) {
		// Uses the system's own software composition, so it matches only mappings whose data
		// element refers to that composition; true as soon as getDataMappings finds at least one.
		List<DataMapping> dataMappings = getDataMappings(port, mappedSignal, path, system.getSoftwareComposition());
		return !dataMappings.isEmpty();
	}
	
	/**
	 * Get the data mappings for (port, path)
	 * @param port
	 * @param signal
	 * @param path
	 * @param softwareComposition
	 * @return
	 */
	public static List<DataMapping> getDataMappings(PortPrototype port, AbstractSignal signal, List<ComponentPrototype> path, SoftwareComposition softwareComposition) {
		// The stored component list is the path reversed, because mapSignal adds components from
		// last to first; for example path [A, B, C] is compared with a stored list [C, B, A].
		List<ComponentPrototype> revertPath = new ArrayList<ComponentPrototype>();
		for (int i=path.size()-1; i>=0; i--) {
			revertPath.add(path.get(i));
		}
		List<DataMapping> dataMappings = new ArrayList<DataMapping>();
		autosar3x.system.System system =  softwareComposition.getSystem();
		
		// At most one branch runs, chosen by the runtime type of the signal; a null signal or any
		// other AbstractSignal subtype gives an empty list.
		if (signal instanceof SystemSignal) {
			for (SenderReceiverToSignalMapping elt: System_ExtendedApi.getSenderReceiverToSignalMappings(system)) {
				// Port, signal and composition are compared by identity, but the component list
				// with List.equals, so order matters and only the reversed form matches here,
				// unlike getMappedSignalsOnAtomic which also accepts the given order.
				if (elt.getDataElement().getPortPrototype() == port &&
					elt.getSignal() == signal &&
					elt.getDataElement().getSoftwareComposition() == softwareComposition &&
					elt.getDataElement().getComponentPrototypes().equals(revertPath)) {
					dataMappings.add(elt);
				}
			}
		}
		if (signal instanceof SystemSignalGroup) {
			for (SenderReceiverToSignalGroupMapping elt: System_ExtendedApi.getSenderReceiverToSignalGroupMappings(system)) {
				if (elt.getDataElement().getPortPrototype() == port &&
					elt.getSignalGroup() == signal &&
					elt.getDataElement().getSoftwareComposition() == softwareComposition &&
					elt.getDataElement().getComponentPrototypes().equals(revertPath)) {
					dataMappings.add(elt);
				}
			}
		}

		return dataMappings;
	}
	
	/**
	 * Check if the port can be mapped with the signal :  Verify if channel can receive or send the signal, the type of the signal... 
	 * @param signal
	 * @param port
	 * @param sys
	 * @param commCluster
	 * @return true if possible
	 */
	public static boolean canMap(AbstractSignal signal, PortPrototype port, autosar3x.system.System sys, CommunicationCluster commCluster) {
		// Only a SenderReceiverInterface can lead to true; any other interface falls through to
		// the final return false.
		PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(port);

		// Manage communication direction
		communicationDirectionType direction;
		// A provided port sends data, so it needs a transmitter on the triggering (OUT); every
		// other port kind is treated as a receiver (IN).
		if (port instanceof PPortPrototype) {
			direction = communicationDirectionType.OUT;
		} else {
			direction = communicationDirectionType.IN;
		}
		// Collect ISignalTriggerings of the system
		List<ISignalTriggering> signalTriggerings = new ArrayList<ISignalTriggering>();
		// A null cluster widens the search to the triggerings of every physical channel in every
		// cluster of the system.
		if (commCluster == null) {
			for (CommunicationCluster cc : System_ExtendedApi.getCommunicationClusters(sys)) {
				for (PhysicalChannel pc : cc.getPhysicalChannels()) {
					signalTriggerings.addAll(pc.getISignalTriggerings());
				}
			}
		} else {
			for (PhysicalChannel pc : commCluster.getPhysicalChannels()) {
				signalTriggerings.addAll(pc.getISignalTriggerings());
			}
		}

		// Verify ISignalTriggering
		if (portInterface instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface) portInterface;
			// A signal group fits only data elements of array or record type; the first such
			// element with a suitable triggering returns true.
			if (signal instanceof SystemSignalGroup) {
				for (DataElementPrototype dep : sri.getDataElements()) {
					// signal group is compatible with all complex SRI types
					if (dep.getType() instanceof ArrayType ||
							dep.getType() instanceof RecordType) {
						// A triggering qualifies when its system signal is the given signal by
						// identity and it has at least one receiver port for IN, or at least one
						// transmitter port for OUT.
						for (ISignalTriggering isigtrig : signalTriggerings) {
							// TODO make pdu test also
							if (isigtrig.getSignal().getSystemSignal() == signal
									&& ((direction == communicationDirectionType.IN
									&& !ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty())
	
									|| (direction == communicationDirectionType.OUT
									&& !ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty()))) {
	
								return true;
							}
						}
					}
				}
				// For a group the answer is final here: no complex element or no qualifying
				// triggering gives false, and the primitive-type check below is not tried.
				return false;
			}
			// Any signal other than a group is handled as a SystemSignal: complex element types
			// are skipped, and the others must have a data type that InterfaceCompatibility treats
			// as equivalent to the signal's.
			for (DataElementPrototype dep : sri.getDataElements()) {
				if (dep.getType() instanceof ArrayType
						|| dep.getType() instanceof RecordType) {
					continue;
				}
				// A null signal fails this test for every element, so the method then returns
				// false.
				if (signal != null && InterfaceCompatibility.equivalent(((SystemSignal)signal).getDataType(), dep.getType())) {
					for (ISignalTriggering isigtrig : signalTriggerings) {
						// TODO make pdu test also
						if (isigtrig.getSignal().getSystemSignal() == signal
								&& ((direction == communicationDirectionType.IN
								&& !ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty())

								|| (direction == communicationDirectionType.OUT
								&& !ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty()))) {
	
							return true;
						}
					}
				}
			}

			return false;
		}

		return false;
	}

	/**
	 * Get the signals mapped on (port, path) in the data mappings of the system.
	 * @param port
	 * @param path
	 * @param system
	 * @return
	 */
	public static Set<AbstractSignal> getMappedSignals(PortPrototype port, List<ComponentPrototype> path, autosar3x.system.System system) {
		// The empty set is only a default; either branch replaces it.
		Set<AbstractSignal> mappedSignals = new HashSet<AbstractSignal>();

		// The path must be non-empty: its last element is the component that owns the port, and
		// its type decides whether the search descends into the composition or stays on the atomic
		// component.
		ComponentPrototype target = path.get(path.size()-1);
		if (target.getType() instanceof CompositionType) {
			mappedSignals = getMappedSignalsOnComposition((CompositionType)target.getType(), port, path, system);
		} else {
			mappedSignals = getMappedSignalsOnAtomic(port, path, system);
		}
		
		return mappedSignals;
	}
	
	/**
	 * atomic end component
	 * @param port
	 * @param path
	 * @return
	 */	
	private static Set<AbstractSignal> getMappedSignalsOnAtomic(PortPrototype port, List<ComponentPrototype> path, autosar3x.system.System system) {
		// Both the reversed copy and the given path are tried below, so mappings stored in either
		// order are reported.
		List<ComponentPrototype> revertPath = new ArrayList<ComponentPrototype>();
		for (int i=path.size()-1; i>=0; i--) {
			revertPath.add(path.get(i));
		}
		Set<AbstractSignal> signals = new HashSet<AbstractSignal>();
		// Walks the system mapping's list directly, testing the two mapping kinds separately, and
		// skips mappings that have no data element reference.
		EList<DataMapping> dataMappings = system.getMapping().getDataMappings();
		for(DataMapping dataMap:dataMappings){
			if(dataMap instanceof SenderReceiverToSignalMapping) {
				SenderReceiverToSignalMapping elt = (SenderReceiverToSignalMapping)dataMap;
				if(elt.getDataElement() != null){
					if ((elt.getDataElement().getPortPrototype() == port)
							&&
						((elt.getDataElement().getComponentPrototypes().equals(revertPath))
								|| 
								(elt.getDataElement().getComponentPrototypes().equals(path)))
						&&
						(elt.getDataElement().getSoftwareComposition()==system.getSoftwareComposition())) {
						signals.add(elt.getSignal());
					}
				}
			}
			if(dataMap instanceof SenderReceiverToSignalGroupMapping) {
				SenderReceiverToSignalGroupMapping elt = (SenderReceiverToSignalGroupMapping)dataMap;
				if(elt.getDataElement() != null){
					if ((elt.getDataElement().getPortPrototype() == port)
							&&
						((elt.getDataElement().getComponentPrototypes().equals(revertPath))
								|| 
							(elt.getDataElement().getComponentPrototypes().equals(path)))
						&&
						(elt.getDataElement().getSoftwareComposition()==system.getSoftwareComposition())) {
						signals.add(elt.getSignalGroup());
					}
				}
			}
		}
		return signals;
	}	
	
	/**
	 * This one is called when the end port is in a composition.
	 * The final ports on atomic components reachable through the port are checked.
	 * @param composition
	 * @param port
	 * @param initialPath
	 * @param system
	 * @return
	 */
	private static Set<AbstractSignal> getMappedSignalsOnComposition(CompositionType composition, PortPrototype port, List<ComponentPrototype> initialPath, autosar3x.system.System system) {
		// getAllFinalPortsWithPaths maps each atomic port reached from the composition port to the
		// local paths leading to it; signals found on any of these are collected into one set.
		Set<AbstractSignal> mappedSignals = new HashSet<AbstractSignal>();
		
		// We will use this one, with a final port on an atomic component
		HashMap<PortPrototype, List<List<ComponentPrototype>>> result = 
			SoftwareComposition_ExtendedApi.getAllFinalPortsWithPaths(composition, port);
		
		// Used in the following code
		List<ComponentPrototype> revertInitialPath = new ArrayList<ComponentPrototype>();
		// The reversed initial path is computed once and reused for every local path below.
		for (int i=initialPath.size()-1; i>=0; i--) {
			revertInitialPath.add(initialPath.get(i));
		}
		
		// Work grows with final ports times data mappings times local paths, because both full
		// paths are rebuilt for each mapping.
		for (PortPrototype finalPort: result.keySet()) {
			for (DataMapping map: system.getMapping().getDataMappings()) {
				for (List<ComponentPrototype> localPath: result.get(finalPort)) {
					// build full usual path
					List<ComponentPrototype> fullLocalPath = new ArrayList<ComponentPrototype>();
					// The forward path is the initial path followed by the local one, for example
					// [A] plus [B, C] gives [A, B, C].
					fullLocalPath.addAll(initialPath);
					fullLocalPath.addAll(localPath);
					// build full inverse path
					List<ComponentPrototype> fullRevertPath = new ArrayList<ComponentPrototype>();
					List<ComponentPrototype> revertLocalPath = new ArrayList<ComponentPrototype>();
					for (int i=localPath.size()-1; i>=0; i--) {
						revertLocalPath.add(localPath.get(i));
					}
					// Reversed local part first, then the reversed initial part, so [A] and [B, C]
					// give [C, B, A], the exact reverse of the forward path.
					fullRevertPath.addAll(revertLocalPath);
					fullRevertPath.addAll(revertInitialPath);
					
					// Now we test with "full" paths
					if (map instanceof SenderReceiverToSignalMapping) {
						SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping)map;
						// The mapping is matched on the final atomic port, not on the composition
						// port that was passed in, and either full path order is accepted.
						if (srtsm.getDataElement().getPortPrototype() == finalPort &&
								(srtsm.getDataElement().getComponentPrototypes().equals(fullRevertPath) ||	
							(srtsm.getDataElement().getComponentPrototypes().equals(fullLocalPath))) &&
								srtsm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition()) {
							mappedSignals.add(srtsm.getSignal());
						}
					}	
					if (map instanceof SenderReceiverToSignalGroupMapping) {
						SenderReceiverToSignalGroupMapping srtsgm = (SenderReceiverToSignalGroupMapping)map;
						if (srtsgm.getDataElement().getPortPrototype() == finalPort &&
								(srtsgm.getDataElement().getComponentPrototypes().equals(fullRevertPath) ||	
							(srtsgm.getDataElement().getComponentPrototypes().equals(fullLocalPath))) &&
								srtsgm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition()) {
							mappedSignals.add(srtsgm.getSignalGroup());
						}
					}	
				}
			}
		}
		return mappedSignals;
	}
	
	///////////////////////////////////////
	//
	// Current Action
	//
	/**
	 * Map signal to the port, or to the final atomic ports reachable through it
	 * @param signal
	 * @param port
	 * @param path
	 * @param currentSwcToEcuMapping
	 * @param propagate
	 */
	public static void mapSignalOnAnyPort(AbstractSignal signal, PortPrototype port, List<ComponentPrototype> path, SwcToEcuMapping currentSwcToEcuMapping, boolean propagate) {
		// As in getMappedSignals, the last path element owns the port; a composition port is first
		// expanded into the atomic ports it reaches.
		ComponentPrototype initialComponentPrototype = path.get(path.size()-1);
		if (initialComponentPrototype.getType() instanceof CompositionType) {
			CompositionType compositionType = (CompositionType)initialComponentPrototype.getType();
			
			HashMap<PortPrototype, List<List<ComponentPrototype>>> allFinalPortsDictionary = 
				SoftwareComposition_ExtendedApi.getAllFinalPortsWithPaths(compositionType, port);
			// When no atomic port can be reached, the user is told and nothing is created.
			if (allFinalPortsDictionary.keySet().isEmpty()) {
				// Feedback 
				dialogUtil.info("No port on atomic components can be reached through this port:\naction cancelled");
				return;
			}
			for (PortPrototype finalPort: allFinalPortsDictionary.keySet()) {
				for (List<ComponentPrototype> localPath: allFinalPortsDictionary.get(finalPort)) {
					// The full path is a new list made of the caller's path plus the local path,
					// so the caller's list is not changed.
					List<ComponentPrototype> fullPath = new ArrayList<ComponentPrototype>(path);
					fullPath.addAll(localPath);
					// Each final port and local path pair gets its own mapSignal call when
					// isMappedSignal finds no mapping, so several dialogs may open in one action.
					if (!isMappedSignal(signal, port, fullPath, currentSwcToEcuMapping.getSystemMapping().getSystem())) {
						mapSignal(signal, finalPort, fullPath, currentSwcToEcuMapping, propagate);
					}
				}
			}
		} else {
			// On an atomic component the port itself is mapped.
			mapSignal(signal, port, path, currentSwcToEcuMapping, propagate);
		}
	}

	
    /**
     * Map the port with a signal
     * @param signal
     * @param port
     * @param path
     * @param currentSwcToEcuMapping
     * @return the datamapping if successful; null otherwise.
     */
    public static DataMapping mapSignal(AbstractSignal signal, PortPrototype port, List<ComponentPrototype> path, SwcToEcuMapping currentSwcToEcuMapping) {
    	// Convenience overload that always propagates the new mapping.
    	return mapSignal(signal, port, path, currentSwcToEcuMapping, true);
    }

    /**
     * Map the port with a signal
     * @param signal
     * @param port
     * @param path
     * @param currentSwcToEcuMapping
     * @param propagate
     * @return the datamapping if successful; null otherwise.
     */
    public static DataMapping mapSignal(AbstractSignal signal, PortPrototype port, List<ComponentPrototype> path, SwcToEcuMapping currentSwcToEcuMapping, boolean propagate) {
    	// The system is reached through the SWC-to-ECU mapping, which is also the scope handed to
    	// propagation.
    	autosar3x.system.System system = currentSwcToEcuMapping.getSystemMapping().getSystem();

    	DataMapping createdDataMapping = null;

    	SystemSignal dragSystemSignal = null;
		SystemSignalGroup dragSystemSignalGroup = null;
		// Anything that is not a signal group is cast to SystemSignal, so callers must pass one of
		// these two kinds.
		if (signal instanceof SystemSignalGroup) {
			dragSystemSignalGroup = (SystemSignalGroup)signal;
		} else {
			dragSystemSignal = (SystemSignal)signal;
		}
    	
		// The reversed path matches the order in which mappings are stored, and is used to spot
		// existing mappings.
		List<ComponentPrototype> revertPath = new ArrayList<ComponentPrototype>();
		for (int i=path.size()-1; i>=0; i--) {
			revertPath.add(path.get(i));
		}
		
		// Get the list of DEP of the targetPort that can be mapped with sourceSystemSignal
		List<DataElementPrototype> candidateDeps = new ArrayList<DataElementPrototype>();
		// A port without a sender-receiver interface yields no candidates, and the method returns
		// null.
		PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(port);
		if (portInterface instanceof SenderReceiverInterface) {
			SenderReceiverInterface sri = (SenderReceiverInterface) portInterface;
			// A data element becomes a candidate when its type suits the signal kind and no
			// mapping already ties the same signal, port, element, reversed path and composition.
			for (DataElementPrototype dep : sri.getDataElements()) {
				boolean found = false;

				if (signal instanceof SystemSignal) {
					// A plain signal fits only primitive types that are equivalent to its data
					// type; mismatches are skipped by continue.
					if (dep.getType() instanceof ArrayType
							|| dep.getType() instanceof RecordType) {
						continue;
					}
					if (InterfaceCompatibility.equivalent(((SystemSignal)signal).getDataType(), dep.getType())) {
						for (SenderReceiverToSignalMapping srtsm : System_ExtendedApi.getSenderReceiverToSignalMappings(system)) {

							if (srtsm.getSignal() == dragSystemSignal 
									&& srtsm.getDataElement() != null
									&& srtsm.getDataElement().getPortPrototype() == port
									&& srtsm.getDataElement().getDataElement() == dep
									&& srtsm.getDataElement().getComponentPrototypes().equals(revertPath)
									&& srtsm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition()) {
								found = true;
								break;
							}
						}
					} else {
						continue;
					}
				}

				if (signal instanceof SystemSignalGroup) {
					// A signal group fits only array or record elements, the reverse of the rule
					// for plain signals.
					if (dep.getType() instanceof ArrayType
							|| dep.getType() instanceof RecordType) {
						for (SenderReceiverToSignalGroupMapping srtsm : System_ExtendedApi.getSenderReceiverToSignalGroupMappings(system)) {
							if (srtsm.getSignalGroup() == dragSystemSignalGroup
									&& srtsm.getDataElement() != null
									&& srtsm.getDataElement().getPortPrototype() == port
									&& srtsm.getDataElement().getDataElement() == dep
									&& srtsm.getDataElement().getComponentPrototypes().equals(revertPath)
									&& srtsm.getDataElement().getSoftwareComposition() == system.getSoftwareComposition()) {
								found = true;
								break;
							}
						}
					} else {
						continue;
					}
				}

				// Elements that are already mapped are left out, so repeating the same action does
				// not create duplicates.
				if (!found) {
					candidateDeps.add(dep);
				}
			}
		}
		// With no candidate, nothing is created and null is returned.
		if (!candidateDeps.isEmpty()) {
			DataElementPrototype chosenDEP = null;
			if (candidateDeps.size() > 1) {
				// Builds a title such as "/A/B" from the short names of the path, outer component
				// first.
				String pathStr = "";
				for (ComponentPrototype cp : path) {
					pathStr += "/" + cp.getShortName(); 
				}
				// Each entry shows the element's name and path followed by the port's, so elements
				// with the same name stay distinguishable.
				ListField<DataElementPrototype> depListField = new ListField<DataElementPrototype>("", candidateDeps) {
					@Override
					public String getText(DataElementPrototype element) {
						return  IdentifiableUtil30.getNameAndPath(element) + " on " +  IdentifiableUtil30.getNameAndPath(port);
					}
				};
				dialogUtil.openDialog(DialogToolkit.CREATE_DLG,
						"Choose a data for " + pathStr,
						new IField[] {depListField});
				
				// When the selection is null, the check below skips creation and the method
				// returns null.
				chosenDEP = depListField.getSelection();
			} else {
				// With a single candidate no dialog is shown.
				chosenDEP = candidateDeps.get(0);
			}
			if (chosenDEP != null) {
				if (signal instanceof SystemSignal) {
					// The new mapping gets the signal, a link to the system's mapping, and a data
					// element reference holding the chosen element, the port, the reversed path
					// and the system's composition.
					SenderReceiverToSignalMapping newSenderReceiverToSignalMapping = Autosar3xFactory.eINSTANCE
					.createSenderReceiverToSignalMapping();
					newSenderReceiverToSignalMapping.setSignal(dragSystemSignal);

					newSenderReceiverToSignalMapping.setSystemMapping(system.getMapping());

					newSenderReceiverToSignalMapping.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement());
					newSenderReceiverToSignalMapping.getDataElement().setDataElement(chosenDEP);
					newSenderReceiverToSignalMapping.getDataElement().setPortPrototype(port);

					// Components are added in reverse order...
					for (int i=path.size()-1; i>=0; i--) {
						// Stored innermost-first, which is the order getDataMappings and the
						// duplicate check above compare against.
						newSenderReceiverToSignalMapping.getDataElement().getComponentPrototypes().add(path.get(i));
					}

					newSenderReceiverToSignalMapping.getDataElement().setSoftwareComposition(system.getSoftwareComposition());
					
					createdDataMapping = newSenderReceiverToSignalMapping;

					// The mapping is created before propagation, which extends it to ports with
					// the same sender-receiver interface in the current ECU instance mapping, as
					// PROPAGATION_LABEL_TOOLTIP states.
					if (propagate) {
						// Propagate...
						SenderReceiverToSignalMapping_ExtendedApi.propagateCreationOfSenderReceiverToSignalMapping(currentSwcToEcuMapping, dragSystemSignal, port, chosenDEP, system);
					}

				} 

				// Mirrors the plain-signal branch with the signal-group mapping types.
				if (signal instanceof SystemSignalGroup) {
					SenderReceiverToSignalGroupMapping newSenderReceiverToSignalGroupMapping = Autosar3xFactory.eINSTANCE
					.createSenderReceiverToSignalGroupMapping();
					newSenderReceiverToSignalGroupMapping.setSignalGroup(dragSystemSignalGroup);

					newSenderReceiverToSignalGroupMapping.setSystemMapping(system.getMapping());

					newSenderReceiverToSignalGroupMapping.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement());
					newSenderReceiverToSignalGroupMapping.getDataElement().setDataElement(chosenDEP);
					newSenderReceiverToSignalGroupMapping.getDataElement().setPortPrototype(port);

					// Components are added in reverse order...
					for (int i=path.size()-1; i>=0; i--) {
						newSenderReceiverToSignalGroupMapping.getDataElement().getComponentPrototypes().add(path.get(i));
					}

					newSenderReceiverToSignalGroupMapping.getDataElement().setSoftwareComposition(system.getSoftwareComposition());

					createdDataMapping = newSenderReceiverToSignalGroupMapping;
					
					if (propagate) {
						// Propagate...
						SenderReceiverToSignalGroupMapping_ExtendedApi.propagateCreationOfSenderReceiverToSignalGroupMapping(currentSwcToEcuMapping, dragSystemSignalGroup, port, chosenDEP, system);						
					}
				} 
			}
		}
		// Returns the mapping built for the chosen element, or null when nothing was created.
		return createdDataMapping;

    }
    
    /**
     * Unmap a port: searching and removing corresponding dataMapping(s)
     * @param mappedSignal
     * @param port
     * @param path
     * @param system
     */
    public static void unmapSignal(AbstractSignal mappedSignal, PortPrototype port, List<ComponentPrototype> path, autosar3x.system.System system) {
    	// Only mappings of this exact signal, port and reversed path are removed; they leave the
    	// system's list first, then EcoreUtil.delete removes each one from its container and
    	// clears references to it.
    	List<DataMapping> dataMappings = getDataMappings(port, mappedSignal, path, system.getSoftwareComposition());
    	system.getMapping().getDataMappings().removeAll(dataMappings);
		for (DataMapping map : dataMappings) {
			EcoreUtil.delete(map);
		}
    }
    
    /**
     * Test if the recursive inner port inside mappingComp is used for data mapping for <parentPort> in its container ECU mapping.
     * @param parentPort
     * @param mappingComp
     * @return
     */
    public static boolean hasSenderReceiverMappings(PortPrototype parentPort, SwCompToEcuMappingComponent mappingComp){
		// The mapping component's target prototype must appear in a mapping's component list, and
		// its system supplies the composition to compare.
		ComponentPrototype parentComponentPrototype = mappingComp.getTargetComponentPrototype();
		autosar3x.system.System parentSystem = mappingComp.getSwcToEcuMapping().getSystemMapping().getSystem();
		// The cast needs the port's interface to be a SenderReceiverInterface.
		SenderReceiverInterface sri = (SenderReceiverInterface)PortPrototype_ExtendedApi.getInterface(parentPort);
		for (DataElementPrototype dep : sri.getDataElements()) {
			// Scans the mappings that ARPackageUtil.getAllElements collects from the data
			// element's model, and returns true at the first one tied to this element and port
			// that passes both the composition check and the context check.
			for (SenderReceiverToSignalMapping srtsm : ARPackageUtil.getAllElements(dep, SenderReceiverToSignalMapping.class)) {
				if (srtsm.getDataElement() != null
						&& srtsm.getDataElement().getDataElement() == dep
						&& srtsm.getDataElement().getComponentPrototypes().contains(parentComponentPrototype)
						&& srtsm.getDataElement().getPortPrototype() == parentPort
						&& srtsm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition()
						&& SenderReceiverToSignalMapping_ExtendedApi.sameContext(srtsm, mappingComp)) {
					return true;
				}
			}
			for (SenderReceiverToSignalGroupMapping srtsgm : ARPackageUtil.getAllElements(dep, SenderReceiverToSignalGroupMapping.class)) {
				if (srtsgm.getDataElement() != null
						&& srtsgm.getDataElement().getDataElement() == dep
						&& srtsgm.getDataElement().getComponentPrototypes().contains(parentComponentPrototype)
						&& srtsgm.getDataElement().getPortPrototype() == parentPort
						&& srtsgm.getDataElement().getSoftwareComposition() == parentSystem.getSoftwareComposition()
						&& SenderReceiverToSignalGroupMapping_ExtendedApi.sameContext(srtsgm, mappingComp)) {
					return true;
				}
			}
		}
		return false;
	}

   /**
    * test to see if data mapping contexts of dataMappingComponentPrototypes is the same as the component-in-contexts of 
    * mappingComponent
    * @param dataMappingComponentPrototypes
    * @param mappingComponent
    * @return
    */
	public static boolean sameContext(List<ComponentPrototype> dataMappingComponentPrototypes, SwCompToEcuMappingComponent mappingComponent){
		// An empty component list or a mapping component without a target can never match.
		if(dataMappingComponentPrototypes.isEmpty())
			return false;
		if(mappingComponent.getTargetComponentPrototype()==null)
			return false;
		// The target must sit at either end of the list, since a stored list may run in either
		// direction.
		if(dataMappingComponentPrototypes.get(0)==mappingComponent.getTargetComponentPrototype()||
				dataMappingComponentPrototypes.get(dataMappingComponentPrototypes.size()-1)==mappingComponent.getTargetComponentPrototype()){
			// ok
		} else {
			return false;
		}
		// what is considered the same is exactly: same components, in direct or reverse order,
		// since each port has one consumer and one producer, software compo should have 
		// different paths before entering the target one.
		if(dataMappingComponentPrototypes.size()==mappingComponent.getComponentPrototypes().size()+1){
			// ok
		} else {
			// The list must hold exactly the target plus each context prototype, so its size is
			// one more than the context list; for example, a target with contexts [X, Y] needs
			// three entries.
			return false;
		}
		// Context i must equal entry i+1 (target first) or entry size-2-i (target last); for
		// target T and contexts [X, Y], [T, X, Y] passes at indices 1 and 2, and [Y, X, T] passes
		// at indices 1 and 0. Each index is checked on its own.
		for (int i = 0; i < mappingComponent.getComponentPrototypes().size(); i++) {
			if(dataMappingComponentPrototypes.get(i+1)==mappingComponent.getComponentPrototypes().get(i)||
					dataMappingComponentPrototypes.get(dataMappingComponentPrototypes.size()-2-i)==mappingComponent.getComponentPrototypes().get(i)){
				//ok
			} else {
				return false;
			}
		}
		return true;
	}

}
