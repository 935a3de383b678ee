/*
 * Lets a user create sender-receiver-to-signal-group data mappings for a port's data element
 * through dialogs, and formats and compares such mappings.
 * createSenderReceiverToSignalGroupMapping offers the system signal groups available to the mapped
 * component's ECU instance, narrowed by cluster, channel, direction and a wildcard via
 * candidateSignals, then builds and attaches the chosen mapping. Its data element's component
 * prototype list holds the target component first and its context after it, the layout that
 * getTargetComponent, getComponentContext and printForCreation read back. Optionally,
 * propagateCreationOfSenderReceiverToSignalGroupMapping proposes matching mappings for other ports
 * with the same interface on the same SWC-to-ECU mapping, using contains to skip those already
 * present.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class SenderReceiverToSignalGroupMapping_ExtendedApi {
	
	/**
	 * Single shared dialog helper used by both methods that open dialogs.
	 */
	private static DialogToolkit dialogUtil = new DialogToolkit() {};
	
	/**
	 * The target component is the first entry of the prototype list, as created below; with an
	 * empty list there is no target and null is returned.
	 */
	public static ComponentPrototype getTargetComponent(SenderReceiverToSignalGroupMapping srtsm) {
		if (srtsm.getDataElement().getComponentPrototypes().isEmpty()) return null;
		return srtsm.getDataElement().getComponentPrototypes().get(0);
	}	
	/**
	 * Needs at least two entries, target plus one context component, otherwise the shared
	 * immutable empty list is returned.
	 */
	public static List<ComponentPrototype> getComponentContext(SenderReceiverToSignalGroupMapping srtsm) {
		int size = srtsm.getDataElement().getComponentPrototypes().size();
		if (size < 2) return Collections.EMPTY_LIST;
		// everything after the target component is context
		return srtsm.getDataElement().getComponentPrototypes().subList(1, size);		
	}
	
	/**
	 * Delegates the context comparison to DataMapping_ExtendedApi, passing the full prototype list
	 * including the target at index 0.
	 */
	public static boolean sameContext(SenderReceiverToSignalGroupMapping srtsgm, SwCompToEcuMappingComponent mappingComponent) {
		EList<ComponentPrototype> dataMappingComponentPrototypes = srtsgm.getDataElement().getComponentPrototypes();
		return DataMapping_ExtendedApi.sameContext(dataMappingComponentPrototypes, mappingComponent);
	}
	
	/**
	 * Concatenates name and path of every context component, each followed by a space, so one
	 * context entry gives "name " and none gives an empty string.
	 */
	public static String printContext(SenderReceiverToSignalGroupMapping srtsm) {
		String str = "";
		for (ComponentPrototype comp : getComponentContext(srtsm)) {
			str += IdentifiableUtil30.getNameAndPath(comp) + " ";
		}
		return str;
		
	}

	/**
	 * Builds the one-line label shown in the propagation dialog; any port that is not a
	 * PPortPrototype is labelled "rport: ".
	 */
	public static String printForCreation(SenderReceiverToSignalGroupMapping srtsm) {
		PortPrototype port = srtsm.getDataElement().getPortPrototype();
		String str =  (port instanceof PPortPrototype ? "pport: " : "rport: ") + IdentifiableUtil30.getNameAndPath(srtsm.getDataElement().getPortPrototype())
		+ " - component: " + IdentifiableUtil30.getNameAndPath(getTargetComponent(srtsm)) + " (context: " + printContext(srtsm) + ")";
		return str;		
	}

	/**
	 * Scans only the SenderReceiverToSignalGroupMapping entries of the system mapping and reports
	 * whether one describes the same element, so a freshly built but unattached mapping can be
	 * checked for duplicates.
	 */
	public static boolean contains(SenderReceiverToSignalGroupMapping srtsm, SystemMapping mapping) {
		for (DataMapping datamap : mapping.getDataMappings()) {
			if (datamap instanceof SenderReceiverToSignalGroupMapping) {
				SenderReceiverToSignalGroupMapping srtsm2 = (SenderReceiverToSignalGroupMapping)datamap;
				if (sameElement(srtsm,srtsm2)) return true;
			}
		}
		return false;
	}

	/**
	 * Two mappings are the same only if signal group, data element, port, software composition and
	 * every component prototype are identical objects, compared by reference and in order; lists
	 * [A,B] and [B,A] therefore differ.
	 */
	private static boolean sameElement(SenderReceiverToSignalGroupMapping srtsm,
			SenderReceiverToSignalGroupMapping srtsm2) {		
		if (srtsm.getSignalGroup() != srtsm2.getSignalGroup()) return false;
		if (srtsm.getDataElement().getDataElement() != srtsm2.getDataElement().getDataElement()) return false;
		if (srtsm.getDataElement().getPortPrototype() != srtsm2.getDataElement().getPortPrototype()) return false;
		if (srtsm.getDataElement().getSoftwareComposition() != srtsm2.getDataElement().getSoftwareComposition()) return false;
		EList<ComponentPrototype> componentPrototypes = srtsm.getDataElement().getComponentPrototypes();
		EList<ComponentPrototype> componentPrototypes2 = srtsm2.getDataElement().getComponentPrototypes();
		if (componentPrototypes.size() != componentPrototypes2.size()) return false;
		for (int i=0; i<componentPrototypes.size(); i++) {
			if (componentPrototypes.get(i) != componentPrototypes2.get(i)) return false;
		}
		return true;
	}
	
	
	public static SenderReceiverToSignalGroupMapping createSenderReceiverToSignalGroupMapping(
			final DataElementPrototype dep, final PortPrototype parentPort,
			SwCompToEcuMappingComponent mappingComponent,final autosar3x.system.System parentSystem,
			List<SystemSignalGroup> signalGroupsToExclude) {
		// Starts from the signal groups available to the ECU instance of the component's
		// SWC-to-ECU mapping, then drops those the caller excludes; removeAll changes the returned
		// list in place.
		List<SystemSignalGroup> signalgrps = SystemSignalGroup_ExtendedApi.candidateSystemSignalsForEcuInstanceInSystem(parentSystem,mappingComponent.getSwcToEcuMapping().getEcuInstance());
		signalgrps.removeAll(signalGroupsToExclude);
		final communicationDirectionType direction;
		
		// A provided port sends, so OUT; every other port is treated as receiving, IN; the
		// direction later decides whether triggerings need transmitters or receivers.
		if (parentPort instanceof PPortPrototype)
			direction = communicationDirectionType.OUT;
		else
			direction = communicationDirectionType.IN;
		
		CheckBoxField fPropagateToPortsWithSameSRI = new CheckBoxField(DataMapping_ExtendedApi.PROPAGATION_LABEL);
        
        List<CommunicationCluster> sourceCommunicationClusters = System_ExtendedApi.getCommunicationClusters(parentSystem);
        // Optional filter; left empty it places no cluster restriction on the signal list.
        final ChoiceField<CommunicationCluster> fCommunicationCluster = new ChoiceField<CommunicationCluster>("Communication Cluster filter", null, sourceCommunicationClusters) {
            public String getText(CommunicationCluster element) {
                return element.getShortName();
            }
        };

        fCommunicationCluster.setOptional(true);

        
        /***********************************************************************
         * Choice: PhysicalChannel of the selected CommunicationCluster.
         **********************************************************************/
        final ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>("Physical Channel filter") {
            public String getText(PhysicalChannel element) {
                return element.getShortName();
            }

			@Override
			protected List<PhysicalChannel> getDynamicValueRange() {
                if (fCommunicationCluster.getValue() != null)
                    return fCommunicationCluster.getValue().getPhysicalChannels();
                else
                    return Collections.emptyList();
			}
        }.refreshFor(fCommunicationCluster);

        fPhysicalChannel.setOptional(true);
        
        /***********************************************************************
         * Field to specify simple wildcard expressions.
         **********************************************************************/
        String match = "*";

        // Defaults to "*" so all groups are listed until the user narrows the pattern.
        final TextField fSignalsmatching = new TextField("Signal Groups matching filter", match);
        
        /***********************************************************************
         * List field to choose an existing signal group
         **********************************************************************/
        final ListField<SystemSignalGroup> fSignals =
            new DynamicListField<SystemSignalGroup>("Select a Signal Group") {
                @Override
                public String getText(SystemSignalGroup s) {
                    return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
                }

                @Override
                protected List<SystemSignalGroup> getDynamicValue() {
                    String matchString = fSignalsmatching.getValue();
                    if (matchString == null)
                        return Collections.emptyList();
                    CommunicationCluster commCluster = fCommunicationCluster.getValue();
                    PhysicalChannel physicalChannel = fPhysicalChannel.getValue();
                    return candidateSignals(signalgrps,commCluster,physicalChannel,matchString,dep,direction);
                }
            }.refreshFor(fSignalsmatching).refreshFor(fCommunicationCluster).refreshFor(fPhysicalChannel);
        fSignals.setNumLines(15);

        /***********************************************************************
         * Dialog box.
         **********************************************************************/
        dialogUtil.openDialog(DialogToolkit.CREATE_DLG,
                "Create Sender Receiver To Signal Group Mapping",
                new IField[] {
                fPropagateToPortsWithSameSRI,
                fCommunicationCluster,
                fPhysicalChannel,
                fSignalsmatching,
                fSignals});

        // No selection, for example after the dialog is cancelled, makes the method return null
        // without touching the model.
        final SystemSignalGroup signalGroup = fSignals.getSelection();
        
        if (signalGroup != null) {

            SenderReceiverToSignalGroupMapping srtsm = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMapping();
            // Attaches the new mapping to the system's mapping before it is returned.
            srtsm.setSystemMapping(parentSystem.getMapping());
            srtsm.setSignalGroup(signalGroup);
            srtsm.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement());	        	
            srtsm.getDataElement().setDataElement(dep);
            srtsm.getDataElement().setPortPrototype(parentPort);
            srtsm.getDataElement().setSoftwareComposition(parentSystem.getSoftwareComposition());
            // Target component goes first and its context after it, the order getTargetComponent
            // and getComponentContext rely on.
            srtsm.getDataElement().getComponentPrototypes().add(mappingComponent.getTargetComponentPrototype());
            srtsm.getDataElement().getComponentPrototypes().addAll(mappingComponent.getComponentPrototypes());
        	
            // Propagation runs only after the main mapping is built and uses the same SWC-to-ECU
            // mapping, signal group, port and data element.
            if (fPropagateToPortsWithSameSRI.getValue()) {
            	SwcToEcuMapping currentSwcToEcuMapping = mappingComponent.getSwcToEcuMapping();
            	propagateCreationOfSenderReceiverToSignalGroupMapping(currentSwcToEcuMapping,signalGroup,
            			parentPort,dep,parentSystem);
            }

            return srtsm;
        }
        
		return null;
	}
	/**
	 * The channel filter takes precedence: when both channel and cluster are set, only the
	 * channel's triggerings are used. With neither, restrictedTo stays null and only the wildcard
	 * applies. The result keeps the order of the signals list.
	 */
	public static List<SystemSignalGroup> candidateSignals(List<SystemSignalGroup> signals,
			CommunicationCluster commCluster, PhysicalChannel physicalChannel,
			String matchString,DataElementPrototype dep,communicationDirectionType direction) {
	    List<SystemSignalGroup> restrictedTo = null;

	    if (physicalChannel != null) {
	        restrictedTo = new ArrayList<SystemSignalGroup>();
	        for (ISignalTriggering isigtrig : physicalChannel.getISignalTriggerings()) {
	        	// A triggering counts only if its signal refers to a system signal that is a
	        	// SystemSignalGroup; a null direction accepts it regardless of ports, IN requires
	        	// at least one receiver and OUT at least one transmitter.
	        	if (isigtrig.getSignal()!= null && isigtrig.getSignal().getSystemSignal()!=null &&
	        			isigtrig.getSignal().getSystemSignal() instanceof SystemSignalGroup)
	        		if ((direction== null) 
	        				|| (direction == communicationDirectionType.IN && !ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty())
	        				|| (direction == communicationDirectionType.OUT && !ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty()))
	        			restrictedTo.add( (SystemSignalGroup)isigtrig.getSignal().getSystemSignal());
	            
	        }
	    } else if (commCluster != null) {
	        // Same test as for a single channel, applied to every physical channel of the cluster;
	        // a group triggered on several channels may be added more than once, which the
	        // contains check below tolerates.
	        restrictedTo = new ArrayList<SystemSignalGroup>();
	        for (PhysicalChannel phychan : commCluster.getPhysicalChannels()) {
	        	for (ISignalTriggering isigtrig : phychan.getISignalTriggerings()) {
		        	if (isigtrig.getSignal()!= null && isigtrig.getSignal().getSystemSignal()!=null &&
		        			isigtrig.getSignal().getSystemSignal() instanceof SystemSignalGroup)
		        		if ((direction== null)
		        				|| (direction == communicationDirectionType.IN && !ISignalTriggering_ExtendedApi.getISignalPortReceivers(isigtrig).isEmpty())
		        				|| (direction == communicationDirectionType.OUT && !ISignalTriggering_ExtendedApi.getISignalPortTransmitters(isigtrig).isEmpty()))
		        			restrictedTo.add( (SystemSignalGroup)isigtrig.getSignal().getSystemSignal());
		        }
	        }
	    }

	    List<SystemSignalGroup> result = new ArrayList<SystemSignalGroup>();
	    for (SystemSignalGroup ss : signals) {
	        // A non-null but empty restrictedTo, for example a channel with no qualifying
	        // triggerings, rejects every group and gives an empty result.
	        if (restrictedTo != null && !restrictedTo.contains(ss))
	            continue ;
	        // Example: pattern "*" keeps every group, while a signal group kept by the channel
	        // filter is still dropped if its short name does not match.
	        if (!UiUtil.matches(ss.getShortName(), matchString))
	            continue;
	        result.add(ss);
	    }
	    return result;
		
	}
	/**
	 * Builds one unattached candidate mapping per port whose interface is the very same object as
	 * the initial port's, across all components of the given SWC-to-ECU mapping. Candidates
	 * already present in the system mapping are skipped, and only those the user selects are
	 * attached.
	 */
	public static void propagateCreationOfSenderReceiverToSignalGroupMapping(
			SwcToEcuMapping currentSwcToEcuMapping,final SystemSignalGroup signalGroup,PortPrototype initialPort,DataElementPrototype dep,autosar3x.system.System system) {
		PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(initialPort);
		
		
		List<SenderReceiverToSignalGroupMapping> candidates = new ArrayList<SenderReceiverToSignalGroupMapping>();
		
        for (SwCompToEcuMappingComponent mapcomp : currentSwcToEcuMapping.getComponents()) {
        	
        	// Ports come from the component type, so each component prototype contributes every
        	// matching port of its type, with that prototype and its context as the component
        	// list.
        	for (PortPrototype port : mapcomp.getTargetComponentPrototype().getType().getPorts()) {
        		if (portInterface==PortPrototype_ExtendedApi.getInterface(port)) {
                	SenderReceiverToSignalGroupMapping srtsm2 = Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMapping();
                	srtsm2.setSignalGroup(signalGroup);
                	srtsm2.setDataElement(Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalGroupMappingDataElement());	        	
                	srtsm2.getDataElement().setDataElement(dep);
                	srtsm2.getDataElement().setPortPrototype(port);
                	srtsm2.getDataElement().setSoftwareComposition(system.getSoftwareComposition());
                	srtsm2.getDataElement().getComponentPrototypes().add(mapcomp.getTargetComponentPrototype());
                	srtsm2.getDataElement().getComponentPrototypes().addAll(mapcomp.getComponentPrototypes());
                	// The duplicate check runs against the current system mapping while candidates
                	// are still unattached, so a mapping equal to an existing one is never
                	// offered.
                	if (!contains(srtsm2, system.getMapping()))
                		candidates.add(srtsm2);
                }
        	}
        }
        // provided ports first
        Collections.sort(candidates,new Comparator<SenderReceiverToSignalGroupMapping>() {
			@Override
			public int compare(SenderReceiverToSignalGroupMapping o1,SenderReceiverToSignalGroupMapping o2) {
				boolean p1 = o1.getDataElement().getPortPrototype() instanceof PPortPrototype;
				boolean p2 = o2.getDataElement().getPortPrototype() instanceof PPortPrototype;
				// Equal kinds compare as 0; otherwise the provided port sorts first, for example
				// PPort versus RPort gives -1.
				if (p1 == p2)
					return 0;
				else
					return p1 ? -1 : 1;
			}
		});
        
        DialogToolkit.LabelProvider label = new DialogToolkit.LabelProvider() {
            public String getText(Object element) {
            	SenderReceiverToSignalGroupMapping elt = (SenderReceiverToSignalGroupMapping)element;
                return printForCreation(elt);
            
            }
        };
		
		// Candidates the user leaves unselected are never attached and are discarded; a null
		// result attaches nothing.
		List<SenderReceiverToSignalGroupMapping> result = dialogUtil.inputfrommlistp(candidates,
				"Select elements for creation propagation of the new Sender Receiver To Signal Mapping",label);
		if (result != null) {
			for (SenderReceiverToSignalGroupMapping elt : result) {
				// Attaching happens only here, after the dialog closes.
				elt.setSystemMapping(system.getMapping());
			}
		}
		
	}
}
