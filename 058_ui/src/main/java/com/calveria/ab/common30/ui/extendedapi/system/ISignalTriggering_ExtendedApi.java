/*
 * Static helpers for ISignalTriggering elements of an AUTOSAR 3.x communication model. They sort a
 * triggering's signal ports by direction, collect the ECU instances behind those ports, find the
 * IPduTriggering that lists a triggering, create triggerings through dialogs, bind a system
 * signal, and paste a copied triggering into a target IPduTriggering. IN ports count as receivers
 * and OUT ports as transmitters. In dialog creation and in the candidate fallback, ports with no
 * direction are grouped with receivers. The paste path renames the triggering, resolves its
 * ISignal, makes sure a signal-to-IPdu mapping exists in the target SignalIPdu, and then resets
 * the ports from the target triggering's defaults.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.ISignalTriggeringController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ISignalTriggering_ExtendedApi {

    /**
     * Builds a new list of the ports whose direction is IN, keeping the order of getISignalPorts.
     * Ports with no direction are not included, and the list is empty when nothing matches.
     */
    public static List<SignalPort> getISignalPortReceivers(ISignalTriggering current) {
        List<SignalPort> framePorts = new ArrayList<SignalPort>();

        Iterator<SignalPort> itSigPorts = current.getISignalPorts().iterator();
        while (itSigPorts.hasNext()) {
            SignalPort port = itSigPorts.next();
            if (port.getCommunicationDirection() == communicationDirectionType.IN) {
                framePorts.add(port);
            }
        }
        return framePorts;
    }

    /**
     * Mirror of the receiver filter: keeps only ports whose direction is OUT and skips ports with
     * no direction.
     */
    public static List<SignalPort> getISignalPortTransmitters(ISignalTriggering current) {
        List<SignalPort> framePorts = new ArrayList<SignalPort>();

        Iterator<SignalPort> itSigPorts = current.getISignalPorts().iterator();
        while (itSigPorts.hasNext()) {
            SignalPort port = itSigPorts.next();
            if (port.getCommunicationDirection() == communicationDirectionType.OUT) {
                framePorts.add(port);
            }
        }
        return framePorts;
    }

    /**
     * Walks every port and skips any port without a connector or without an ECU on that connector.
     * The contains check drops duplicates while keeping first-seen order, so two ports on the same
     * ECU give one entry.
     */
    public static List<EcuInstance> getInvolvedEcuInstances(ISignalTriggering iSignalTriggering) {
        List<EcuInstance> result = new ArrayList<EcuInstance>();

        for (SignalPort sigport : iSignalTriggering.getISignalPorts()) {
            if (sigport.getCommunicationConnector() != null && sigport.getCommunicationConnector().getEcuInstance() != null) {
                EcuInstance ecuInstance = sigport.getCommunicationConnector().getEcuInstance();
                if (!result.contains(ecuInstance)) {
                    result.add(ecuInstance);
                }
            }
        }
        return result;
    }
 
    /**
     * Scans the IPduTriggerings of the triggering's own physical channel, which must be set
     * because it is dereferenced. Returns the first one whose triggering list holds this exact
     * object (identity, not equality), or null when none does.
     */
    public static IPduTriggering getParentIPduTriggering(ISignalTriggering current) {
    	for(IPduTriggering ipdutrig : current.getPhysicalChannel().getIPduTriggerings()) {
    		for(ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(ipdutrig)) {
    			if (current == isigtrig) {
    				return ipdutrig;
    			}
    		}
    	}
    	return null;
    }
    /**
     * Opens a dialog that can create several triggerings on one channel and returns the dialog's
     * created list once open returns. Every new object gets the default non-OUT ports, and
     * addObjectsToModel appends all created objects to the channel.
     */
    public static List<ISignalTriggering> createSeveralISignalTriggering(PhysicalChannel currentPhysicalChannel, IPduTriggering ipdutrig, List<ISignal> isigs, List<SignalPort> defaultSignalPorts) {

    	IdentifiableController identifiableController = new IdentifiableController();
    	// The triggering controller shares the identifiable controller, and the compound
    	// controller joins both, so createFields yields one field set that edits names and
    	// triggering data together.
    	ISignalTriggeringController signalTriggeringController = new ISignalTriggeringController(ipdutrig, isigs, defaultSignalPorts, identifiableController);
    	final ABCompoundController<ISignalTriggering> controller = new ABCompoundController<ISignalTriggering>(identifiableController, signalTriggeringController);
    	
    	// Context and action executer are both bound to the channel, so edits made through the
    	// controller run against that channel.
    	controller.setContext(currentPhysicalChannel);
    	controller.setActionExecuter(DialogToolkit.createActionExecuter(currentPhysicalChannel));
    	
    	
    	MultipleCreationDialog<ISignalTriggering> dialog = 
    			new MultipleCreationDialog<ISignalTriggering>(ABControllerDialog.getActiveShell(), "Create ISignal Triggerings", new IField[]{controller.createFields()}) {

    			public String getText(ISignalTriggering object) {
                    return object.getShortName();
    			}

    			// Each new triggering gets its ports and identifiers before it becomes the
    			// controller subject, so the fields show a filled-in object.
    			public ISignalTriggering newObject() {
			
    				ISignalTriggering newISignalTriggering = Autosar3xFactory.eINSTANCE.createISignalTriggering();
			
    				List<SignalPort> defaultSignalPortReceivers = new ArrayList<SignalPort>();
			
    				for (SignalPort port : defaultSignalPorts) {
    					// The != OUT test keeps IN ports and ports with no direction. Example:
    					// defaults with directions IN, OUT and null give two receiver ports.
    					if (port.getCommunicationDirection() != communicationDirectionType.OUT) {
    						defaultSignalPortReceivers.add(port);
    					}    				 
    				}
    				newISignalTriggering.getISignalPorts().addAll(defaultSignalPortReceivers);

    				IdentifiableUtil30.computeIdentifiers(newISignalTriggering);
    				controller.setSubject(newISignalTriggering); // could be good to perform in refreshFields but this simplify code to handle the return
			
					return newISignalTriggering;
    			}

    			// The subject must be switched before refreshing; otherwise the fields would show
    			// the previously selected object.
    			public void refreshFields(ISignalTriggering subject) {
    				controller.setSubject(subject);
    				controller.refreshFields();
    			}

    			// The subject argument is not used: updateModel writes into whichever object
    			// newObject or refreshFields last set as the controller subject.
    			public void updateObject(ISignalTriggering subject, IField field) {
    				controller.updateModel(field);
    			}

    			// Appends every object the dialog created to the channel's triggering list in one
    			// call.
    			public void addObjectsToModel() {
    				currentPhysicalChannel.getISignalTriggerings().addAll(getCreatedObjectList());
    			}
    	};
	
    	dialog.open();
	
    	return dialog.getCreatedObjectList();
	
    	
    }
    
    /**
     * Older single-creation path. The user picks one ISignal, and the triggering is named after
     * that signal's system signal and bound to the channel. Every SignalPort on every connector of
     * the channel is attached, whatever its direction.
     */
    @Deprecated
    public static ISignalTriggering createISignalTriggering(PhysicalChannel current, List<ISignal> isigs, DialogToolkit dialogUtil) throws OperationCanceledException {
        ISignalTriggering newISignalTriggering = Autosar3xFactory.eINSTANCE.createISignalTriggering();

        ChoiceField<ISignal> fISignal = new DynamicChoiceField<ISignal>("ISignals") {
            @Override
            public String getText(ISignal element) {
                // The label is the system signal name followed by its package path in brackets,
                // for example "Speed [path]". Every offered ISignal therefore needs a system
                // signal.
                return element.getSystemSignal().getShortName() + " [" + IdentifiableUtil30.getPath(element.getSystemSignal()) + "]";
            }

            @Override
            protected List<ISignal> getDynamicValueRange() {
                return isigs;
            }
        };

        dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create ISignal Triggering", new IField[]{fISignal});

        ISignal isig = fISignal.getValue();

        newISignalTriggering.setShortName(isig.getSystemSignal().getShortName());
        newISignalTriggering.setPhysicalChannel(current);
        newISignalTriggering.setSignal(isig);

        // Only SignalPort instances are taken from each connector's port list; other connector
        // port kinds are skipped.
        List<CommunicationConnector> connectors = PhysicalChannel_ExtendedApi.getConnectorsOn(current);
        Iterator<CommunicationConnector> conIt = connectors.iterator();
        while (conIt.hasNext()) {
            CommunicationConnector conn = conIt.next();
            for (CommConnectorPort port : conn.getEcuCommPortInstances()) {
                if (port instanceof SignalPort) {
                    newISignalTriggering.getISignalPorts().add((SignalPort) port);
                }
            }
        }

        return newISignalTriggering;
    }

    /**
     * A null selection unbinds the ISignal. Otherwise the triggering ends up with an ISignal
     * pointing at the selection, found, reused or created. The ISignal is named with the suffix
     * "_IS" and the triggering with the plain name: selecting "Speed" gives ISignal "Speed_IS" and
     * triggering "Speed".
     */
    public static void setSystemSignal(ISignalTriggering current, AbstractSignal selectedSignal) {
        if (selectedSignal == null) {
            current.setSignal(null);
        } else {

            ISignal iSignal = current.getSignal();

            // Only when the triggering has no ISignal is one looked up; an existing ISignal is
            // simply repointed at the selected signal further down.
            if (iSignal == null) {

                // The search covers only the selected signal's own package, matching by identity
                // on getSystemSignal.
                Iterator<ISignal> itISignals = ARPackageUtil.getElementsForType(selectedSignal.getARPackage(), ISignal.class).iterator();
                while (itISignals.hasNext()) {
                    ISignal isig = itISignals.next();
                    if (isig.getSystemSignal() == selectedSignal) {
                        current.setSignal(isig);
                        isig.setShortName(selectedSignal.getShortName() + "_IS");
                        current.setShortName(selectedSignal.getShortName());
                        // Returning here skips the generic path below, since the found ISignal
                        // already references the selected signal.
                        return;
                    }
                }
                // The new ISignal is placed in the selected signal's package and then gets its
                // system signal and name in the shared steps below.
                iSignal = Autosar3xFactory.eINSTANCE.createISignal();
                current.setSignal(iSignal);
                iSignal.setARPackage(selectedSignal.getARPackage());
            }
            iSignal.setSystemSignal(selectedSignal);
            iSignal.setShortName(selectedSignal.getShortName() + "_IS");
            current.setShortName(selectedSignal.getShortName());
        }
    }

    /**
     * Collects ports of the requested direction in two stages. First it takes the default ports of
     * every IPduTriggering on the channel that lists this triggering, without duplicates. Only if
     * that gives nothing does it fall back to the SignalPorts on all connectors of the channel.
     */
    public static List<SignalPort> getCandidateISignalPorts(ISignalTriggering current, communicationDirectionType direction) {

        List<SignalPort> defaultISignalPorts = new ArrayList<SignalPort>();

        Iterator<IPduTriggering> itIPduTriggering = current.getPhysicalChannel().getIPduTriggerings().iterator();
        while (itIPduTriggering.hasNext()) {
            IPduTriggering ipdutrig = itIPduTriggering.next();
            if (IPduTriggering_ExtendedApi.getISignalTriggering(ipdutrig).contains(current)) {
                Iterator<SignalPort> itDefaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(ipdutrig).iterator();
                while (itDefaultSignalPorts.hasNext()) {
                    SignalPort port = itDefaultSignalPorts.next();
                    if (port.getCommunicationDirection() == direction && !defaultISignalPorts.contains(port)) {
                        defaultISignalPorts.add(port);
                    }
                }
            }
        }

        // The fallback runs only on an empty result, so any port found through an IPduTriggering
        // suppresses the connector scan completely.
        if (defaultISignalPorts.isEmpty()) {
            Iterator<CommunicationConnector> itCommunicationConnector = PhysicalChannel_ExtendedApi.getConnectorsOn(current.getPhysicalChannel()).iterator();
            while (itCommunicationConnector.hasNext()) {
                CommunicationConnector commconnector = itCommunicationConnector.next();
                Iterator<CommConnectorPort> itCommConnectorPort = commconnector.getEcuCommPortInstances().iterator();
                while (itCommConnectorPort.hasNext()) {
                    CommConnectorPort connectorport = itCommConnectorPort.next();
                    // A port with no direction counts as IN here. Asking for IN returns such
                    // ports, while asking for OUT does not.
                    if (connectorport instanceof SignalPort
                            && ((connectorport.getCommunicationDirection() == null && communicationDirectionType.IN == direction) || connectorport.getCommunicationDirection() == direction)) {
                        defaultISignalPorts.add((SignalPort) connectorport);
                    }
                }
            }
        }

        return defaultISignalPorts;
    }

    /**
     * Uses the Dialog copy-paste strategy.
     */
    public static boolean copyActionOn(ISignalTriggering isigtrig, IPduTriggering localIPduTriggering, DialogToolkit dialogUtil) {
    	return ISignalTriggering_ExtendedApi.copyActionOn(isigtrig, localIPduTriggering, dialogUtil, CopyPasteStrategyEnum.Dialog);
    }
    
    /**
     * Pastes the triggering into the target IPduTriggering's channel. The order is: rename,
     * resolve the ISignal, ensure a mapping, reset the ports. Returns false when no target ISignal
     * is resolved; the short name has already been changed by then.
     */
    public static boolean copyActionOn(ISignalTriggering isigtrig, IPduTriggering localIPduTriggering, DialogToolkit dialogUtil, CopyPasteStrategyEnum strategy) {

        PhysicalChannel pc = localIPduTriggering.getPhysicalChannel();
        ARPackage packToPaste = pc.getCommunicationCluster().getARPackage();
        // The cast requires the target IPdu to be a SignalIPdu; any other IPdu type throws
        // ClassCastException here.
        SignalIPdu localSigIPdu = (SignalIPdu) localIPduTriggering.getIPdu();

        // The name is made valid against the identifiables under the target channel before any
        // other change.
        String validShortName = IdentifiableUtil30.computeValidShortname(isigtrig.getShortName(), IdentifiableUtil30.getIdentifiables(pc));
        isigtrig.setShortName(validShortName);

        // The signal is captured before findOrCopyISignalAndAbstractSignal, which receives the
        // triggering. Later steps map isigtrig.getSignal(), while the copied-model search below
        // still needs this earlier reference.
        ISignal sourceISignal = isigtrig.getSignal();

        ISignal targetISignal = AbstractSignal_ExtendedApi.findOrCopyISignalAndAbstractSignal(isigtrig, packToPaste, dialogUtil, strategy);

        if (targetISignal == null) {
            return false;
        }

        // find a signal to pdu mapping in the local signal IPdu...
        ISignalToIPduMapping localISignalToIPduMapping = null;
        // Matches by identity and takes the first mapping in the target SignalIPdu whose signal is
        // the triggering's current signal.
        Iterator<ISignalToIPduMapping> itISignalToIPduMapping = localSigIPdu.getSignalToPduMappings().iterator();
        while (itISignalToIPduMapping.hasNext()) {
            ISignalToIPduMapping map = itISignalToIPduMapping.next();
            if (map.getSignal() == isigtrig.getSignal()) {
                localISignalToIPduMapping = map;
                break;
            }
        }

        // we did not find the signal to pdu mapping, so we copy and paste if any
        // for target isignal
        if (localISignalToIPduMapping == null) {
            // Searches the mappings reachable from the source ISignal and copies the first one
            // that references it. The copy is then renamed uniquely within the target IPdu, moved
            // into it, and relinked to the triggering's signal.
            Iterator<ISignalToIPduMapping> itISignalToIPduMapping2 = ARPackageUtil.getAllElements(sourceISignal, ISignalToIPduMapping.class).iterator();
            while (itISignalToIPduMapping2.hasNext()) {
                ISignalToIPduMapping map = itISignalToIPduMapping2.next();
                if (map.getSignal() == sourceISignal) {
                    // create a copy
                    localISignalToIPduMapping = EcoreUtil.<ISignalToIPduMapping> copy(map);

                    // change container
                    String validShortname2 = IdentifiableUtil30.computeValidShortname(isigtrig.getSignal().getSystemSignal().getShortName(),
                            IdentifiableUtil30.getIdentifiables(localSigIPdu));
                    localISignalToIPduMapping.setShortName(validShortname2);
                    localISignalToIPduMapping.setSignalIPdu(localSigIPdu);

                    // relink isignal
                    localISignalToIPduMapping.setSignal(isigtrig.getSignal());
                    break;
                }
            }
        }

        // not found in copy model and not in local model, so create a new mapping
        if (localISignalToIPduMapping == null) {
            // Last resort: a fresh mapping named after the system signal, made unique within the
            // target IPdu and attached to it through setSignalIPdu.
            ISignalToIPduMapping newmap = Autosar3xFactory.eINSTANCE.createISignalToIPduMapping();

            String validShortname2 = IdentifiableUtil30.computeValidShortname(isigtrig.getSignal().getSystemSignal().getShortName(),
                    IdentifiableUtil30.getIdentifiables(localSigIPdu));
            newmap.setShortName(validShortname2);
            newmap.setSignalIPdu(localSigIPdu);
            newmap.setSignal(isigtrig.getSignal());
        }

        List<SignalPort> defaultSignalPorts;
        // If the target IPduTriggering has transmitter ports, the full default port list is used;
        // otherwise only its default receivers.
        if (!IPduTriggering_ExtendedApi.getIPduPortTransmitters(localIPduTriggering).isEmpty()) {
            defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(localIPduTriggering);
        } else {
            defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPortReceivers(localIPduTriggering);
        }
        // Clearing first ensures that no port carried over from the copied model stays next to the
        // new defaults.
        isigtrig.getISignalPorts().clear();
        isigtrig.getISignalPorts().addAll(defaultSignalPorts);

        return true;
    }

}
