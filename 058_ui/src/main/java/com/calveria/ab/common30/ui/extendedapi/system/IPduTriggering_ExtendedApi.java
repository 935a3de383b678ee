/*
 * Static helpers for an IPduTriggering (an IPdu placed on a PhysicalChannel) in an AUTOSAR 3.x
 * model: lookups, a creation dialog, port propagation and copy/paste. Port lists are split by
 * communicationDirectionType, and the ECUs behind those ports decide which ISignalTriggerings and
 * SignalPorts on the same channel belong to a triggering. createIPduTriggering builds the
 * triggering from dialog fields, then makes one ISignalTriggering per checked signal mapping and
 * files the IPdu into IN/OUT IPduGroups. The propagatePortAdd and propagatePortRemove methods
 * expect the triggering's port list to be changed already; they compare ECU sets before and after
 * and copy the difference onto the related ISignalTriggerings. copyActionOn re-wires a pasted
 * triggering to the target channel, its frame mapping, default ports and copied signal
 * triggerings.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * IPduTriggering extended API methods
 */
public class IPduTriggering_ExtendedApi {

	/**
	 * Shortcut to get the FrameTriggering containing this IPduTriggering
	 * @param current
	 * @return the containing FrameTriggering, or null if none is found
	 */
	public static FrameTriggering getParentFrameTriggering(IPduTriggering current) {
		// Walks every FrameTriggering on the triggering's own channel and compares by identity, so
		// only this exact object matches, not an equal copy. The first FrameTriggering that lists
		// it wins.
		for (FrameTriggering frmtrig : current.getPhysicalChannel().getFrameTriggerings()) {
			for (IPduTriggering ipdutrig : FrameTriggering_ExtendedApi.getIPduTriggerings(frmtrig)) {
				if (current == ipdutrig) {
					return frmtrig;
				}
			}
		}
		// Reached when no FrameTriggering on the channel lists this triggering, for example one
		// made by createIPduTriggering and not yet placed in a frame.
		return null;
	}

	/**
	 * Retrieve all reception IPduPorts
	 */
	public static List<IPduPort> getIPduPortReceivers(IPduTriggering current) {
		List<IPduPort> ipduPorts = new ArrayList<IPduPort>();
		for (IPduPort port : current.getIPduPorts()) {
			// Only ports marked IN count here; a port with no direction is left out of both this
			// list and the transmitter list.
			if (port.getCommunicationDirection() == communicationDirectionType.IN) {
				ipduPorts.add(port);
			}
		}
		return ipduPorts;
	}

	/**
	 * Retrieve all transmission IPduPorts
	 */
	public static List<IPduPort> getIPduPortTransmitters(IPduTriggering current) {
		List<IPduPort> ipduPorts = new ArrayList<IPduPort>();
		for (IPduPort port : current.getIPduPorts()) {
			// Same filter as the receiver list, keeping only OUT ports.
			if (port.getCommunicationDirection() == communicationDirectionType.OUT) {
				ipduPorts.add(port);
			}
		}
		return ipduPorts;
	}
	/**
	 * Looks in the PhysicalChannel that contains the IPduTriggering passed in parameter 
	 * and adds all the ISignalTriggering containing mapping to Signals of the IPdu (in this case, the IPdu must be a SignalIPdu) 
	 *  
	 * @param iPduTriggering an IPduTriggering object
	 * @return a List of the ISignalTriggering which contains link between the iPduTriggering passed in parameter 
	 */
	public static List<ISignalTriggering> getISignalTriggering(
			IPduTriggering iPduTriggering) {
		List<ISignalTriggering> objs = new ArrayList<ISignalTriggering>();
		// ECUs reached through any of the triggering's IPduPorts, in either direction. A signal
		// triggering is kept only if it shares at least one of these ECUs.
		List<EcuInstance> involvedEcuInstances = getInvolvedEcuInstances(iPduTriggering);
		// A non-SignalIPdu has no signal mappings, so the result stays empty for it.
		if(iPduTriggering.getIPdu() instanceof SignalIPdu) {
			SignalIPdu signalIPdu = (SignalIPdu)iPduTriggering.getIPdu();
			for(ISignalTriggering isigtrig : iPduTriggering.getPhysicalChannel().getISignalTriggerings()) {
				List<EcuInstance> involvedEcuInstances2 = ISignalTriggering_ExtendedApi.getInvolvedEcuInstances(isigtrig);
				// A signal triggering matches when one of the IPdu's mappings carries the same
				// ISignal object. It is added once for each matching mapping that finds a shared
				// ECU, so two mappings of the same signal list it twice.
				for (ISignalToIPduMapping sigtopdu : signalIPdu.getSignalToPduMappings()) {
					if(sigtopdu.getSignal() == isigtrig.getSignal()) {
						// The inner break only stops the ECU scan for the current mapping, so the
						// outer mapping loop still continues.
						for (EcuInstance ecuinst : involvedEcuInstances2) {
							if (involvedEcuInstances.contains(ecuinst)) {
								objs.add(isigtrig);
								break;
							}
						}
					}
				}
			}
		}
		return objs;
	}
	
	
	/**
	 * Display Creation Dialog for IPduTriggering 
	 * @param currentPhyChannel context
	 * @param ipdus selectable IPdus
	 * @param defaultIPduPorts
	 * @param dialogUtil tool
	 * @return IPduTriggering created
	 */
	public static IPduTriggering createIPduTriggering(final PhysicalChannel currentPhyChannel, final List<IPdu> ipdus, List<IPduPort> defaultIPduPorts, final DialogToolkit dialogUtil) throws OperationCanceledException {
		// The new triggering stays detached until the dialog returns. Its name, channel, IPdu and
		// ports are set only after openDialog, so a cancelled dialog leaves the model untouched by
		// it.
		IPduTriggering newIPduTriggering = Autosar3xFactory.eINSTANCE.createIPduTriggering();
		final List<IPduPort> defaultIPduPortsIn = new ArrayList<IPduPort>();
		final List<IPduPort> defaultIPduPortsOut = new ArrayList<IPduPort>();
		
		// Ports with direction IN or with no direction go to the receiver list; only OUT goes to
		// the transmitter list.
		for (IPduPort port : defaultIPduPorts) {
			if (port.getCommunicationDirection() == communicationDirectionType.OUT) {
				defaultIPduPortsOut.add(port);
			}
			else {
				defaultIPduPortsIn.add(port);
			}
		}

		// The channel's default groups are the preselected choices. updateIPduGroups later treats
		// choosing them, or nothing, as a plain add to the default group.
		IPduGroup defaultIPduGroupIN = PhysicalChannel_ExtendedApi.getDefaultIPduGroup(currentPhyChannel, communicationDirectionType.IN);
		IPduGroup defaultIPduGroupOUT = PhysicalChannel_ExtendedApi.getDefaultIPduGroup(currentPhyChannel, communicationDirectionType.OUT);

		final List<IPduGroup> ipduGroupsIN = new ArrayList<IPduGroup>();
		final List<IPduGroup> ipduGroupsOUT = new ArrayList<IPduGroup>();
		for (IPduGroup grp : ARPackageUtil.getAllIdentifiablesSorted(currentPhyChannel, IPduGroup.class)) {
			// Groups with direction IN or no direction are offered as IN groups, so every sorted
			// group lands in exactly one of the two lists.
			if (grp.getCommunicationDirection() != communicationDirectionType.OUT) {
				ipduGroupsIN.add(grp);
			}
			else {
				ipduGroupsOUT.add(grp);
			}
		}
		
		// Both group choices read their options from the lists built above, which the anonymous
		// fields capture as effectively final locals.
		ChoiceField<IPduGroup> iPduGroupFieldIN = new DynamicChoiceField<IPduGroup>("IPdu Group IN"){
			@Override
			public String getText(IPduGroup element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<IPduGroup> getDynamicValueRange() {
				return ipduGroupsIN;
			}
		};
		iPduGroupFieldIN.setValue(defaultIPduGroupIN);
		
		ChoiceField<IPduGroup> iPduGroupFieldOUT = new DynamicChoiceField<IPduGroup>("IPdu Group OUT"){
			@Override
			public String getText(IPduGroup element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}

			@Override
			protected List<IPduGroup> getDynamicValueRange() {
				return ipduGroupsOUT;
			}
		};
		iPduGroupFieldOUT.setValue(defaultIPduGroupOUT);
		
		final ChoiceField<IPdu> iPduField = new DynamicChoiceField<IPdu>("Com Signal"){
			@Override
			public String getText(IPdu element) {
				return element.getShortName()+" ["+IdentifiableUtil30.getPath(element)+"]";
			}

			@Override
			protected List<IPdu> getDynamicValueRange() {
				return ipdus;
			}
		};		
		// The validator marks an empty IPdu choice as an error, which is what lets the code after
		// openDialog read iPduField.getValue() and call getShortName on it.
		iPduField.setValidator((IValueValidator) new NotNullValidator("Com Signal is mandatory", IMessageProvider.ERROR));

		// Creates a SignalIPdu in the cluster's ARPackage and adds it both to the model and to
		// this field's value range before selecting it, so the new IPdu shows as a choice at once.
		// A null result from the creator changes nothing.
		iPduField.addAction(new Action.Stub("New Com Signal"){
			public void run() {
				ARPackage arPackage=currentPhyChannel.getCommunicationCluster().getARPackage();
				SignalIPdu newSignalIPdu = SignalIPdu_ExtendedApi.createSignalIPdu(arPackage, dialogUtil);
				if (newSignalIPdu!=null) {
					arPackage.getElements().add(newSignalIPdu);
					iPduField.getValueRange().add(newSignalIPdu);
					iPduField.setValue(newSignalIPdu);
					iPduField.refresh(true);
				}
			}
		});
		
		// Holds the signal mappings of the chosen IPdu; the checked subset decides which
		// ISignalTriggerings are created after the dialog.
		final ListField<ISignalToIPduMapping> signalTriggeringField = new ListField<ISignalToIPduMapping>("Signal Triggerings"){
			@Override
			public String getText(ISignalToIPduMapping element) {
				return element.getShortName()+" ["+IdentifiableUtil30.getPath(element)+"]";
			}
		};
		signalTriggeringField.setCheckable(true);
		signalTriggeringField.setNumLines(8);
		signalTriggeringField.addAction(new Action.Stub("New Signal Mapping") {
			// Disabled unless the chosen IPdu is a SignalIPdu, because run casts the value to
			// SignalIPdu for the mapping creator.
			public int getVisibility() {
				if (!(iPduField.getValue() instanceof SignalIPdu) ) {
					return Action.DISABLED;
				}
				return Action.VISIBLE;
			}
			public void run() {
				try {
					ARPackage arPackage=currentPhyChannel.getCommunicationCluster().getARPackage();
					ISignalToIPduMapping newSignalToPduMapping = ISignalToIPduMapping_ExtendedApi.createISignalToIPduMapping(arPackage, (SignalIPdu)iPduField.getValue(), dialogUtil);
					// The new mapping is added to both the list and the checked set, so it yields
					// an ISignalTriggering unless the user unchecks it.
					signalTriggeringField.getValue().add(newSignalToPduMapping);
					signalTriggeringField.getCheckedElements().add(newSignalToPduMapping);
					signalTriggeringField.refresh(true);
					signalTriggeringField.refreshToolBar();
				}
				catch (OperationCanceledException e) {
					// This is a normal process, do nothing
				}
			}
		});
		// separator
		signalTriggeringField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		signalTriggeringField.addAction(new Action.Stub("Select All") {
			public int getVisibility() {
				// Both bulk-select actions are disabled while the list is null or empty, for
				// example before a SignalIPdu is chosen.
				if(signalTriggeringField.getValue() == null || signalTriggeringField.getValue().isEmpty()){
					return Action.DISABLED;
				}
				return Action.VISIBLE;
			}
			public void run() {
				signalTriggeringField.setCheckedElements(signalTriggeringField.getValue());
			}
		});
		signalTriggeringField.addAction(new Action.Stub("Select None") {
			public int getVisibility() {
				if(signalTriggeringField.getValue() == null || signalTriggeringField.getValue().isEmpty()){
					return Action.DISABLED;
				}
				return Action.VISIBLE;
			}
			public void run() {
				signalTriggeringField.setCheckedElements(null);
			}
		});
		// The receiver field starts filled with every default receiver port; the transmitter field
		// below is later reset to empty.
		final ListField<IPduPort> ipduPortsInField = new ListField<IPduPort>("Ports Receivers", defaultIPduPortsIn){
			@Override
			public String getText(IPduPort element) {
				return PrintService.instance.print(element);
			}
		};
		ipduPortsInField.setNumLines(8);
		new ListFieldStandardActions<IPduPort>(ipduPortsInField){
			public List<IPduPort> addElements() {
				// Candidates are the default receiver ports not already listed. For defaults {P1,
				// P2, P3} with P1 listed, the picker offers {P2, P3}.
				List<IPduPort> list = new ArrayList<>();
				list.addAll(defaultIPduPortsIn);
				list.removeAll(ipduPortsInField.getValue());
				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					public String getText(Object element) {
						return PrintService.instance.print(element);
					}
				};
				List<IPduPort> result = null;
				try {
					result = dialogUtil.inputfrommlistp(list, "Add Ports Receivers", lab);
				}
				catch (OperationCanceledException e) {
					// Cancelling the picker adds nothing rather than aborting the whole creation
					// dialog.
					return Collections.emptyList();
				}
				if (result != null) {
					return result;
				}
				else {
					return Collections.EMPTY_LIST;
				}
			}
			public boolean canAdd() {
				// Uses the same "defaults minus listed" set as addElements, so Add is disabled
				// once every default receiver port is already in the list.
				List<IPduPort> list = new ArrayList<>();
				list.addAll(defaultIPduPortsIn);
				list.removeAll(ipduPortsInField.getValue());
				return !list.isEmpty();
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		ipduPortsInField.setNumLines(6);
		ipduPortsInField.setMultiple(true);
		// Both port fields share the documentation of the single iPduPorts feature, since the
		// model keeps receivers and transmitters in one list.
		Documentation_ExtendedApi.installFor(ipduPortsInField, IPduTriggering.class, "iPduPorts");
		
		
		final ListField<IPduPort> ipduPortsOutField = new ListField<IPduPort>("Ports Transmitters", defaultIPduPortsOut){
			@Override
			public String getText(IPduPort element) {
				return PrintService.instance.print(element);
			}
		};
		ipduPortsOutField.setNumLines(8);
		new ListFieldStandardActions<IPduPort>(ipduPortsOutField){
			public List<IPduPort> addElements() {
				List<IPduPort> list = new ArrayList<>();
				list.addAll(defaultIPduPortsOut);
				list.removeAll(ipduPortsOutField.getValue());
				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					public String getText(Object element) {
						return PrintService.instance.print(element);
					}
				};
				List<IPduPort> result = null;
				try {
					result = dialogUtil.inputfrommlistp(list, "Add Ports Transmitters", lab);
				}
				catch (OperationCanceledException e) {
					return Collections.EMPTY_LIST;
				}
				if (result != null) {
					return result;
				}
				else {
					return Collections.EMPTY_LIST;
				}
			}
			
			public boolean canAdd() {
				List<IPduPort> list = new ArrayList<>();
				list.addAll(defaultIPduPortsOut);
				list.removeAll(ipduPortsOutField.getValue());
				return !list.isEmpty();
			}
		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		ipduPortsOutField.setNumLines(6);
		ipduPortsOutField.setMultiple(true);
		// Transmitters start empty, so the default transmitter ports are reachable only through
		// the Add picker; by the code after openDialog, an empty list here means the IPdu is set
		// up as received only.
		ipduPortsOutField.setValue(Collections.EMPTY_LIST);
		Documentation_ExtendedApi.installFor(ipduPortsOutField, IPduTriggering.class, "iPduPorts");
		
		
		// On each IPdu change the mapping list is replaced by that IPdu's signal mappings, all
		// checked; any other IPdu kind clears the list. Mappings created with New Signal Mapping
		// for a previous choice are dropped from the list.
		iPduField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				List<ISignalToIPduMapping> iPduList = new ArrayList<ISignalToIPduMapping>();
				if (iPduField.getValue() instanceof SignalIPdu) {
					SignalIPdu sigipdu = (SignalIPdu)iPduField.getValue();
					iPduList.addAll(sigipdu.getSignalToPduMappings());
				}
				signalTriggeringField.setValue(iPduList);
				signalTriggeringField.setCheckedElements(iPduList);
				signalTriggeringField.refreshToolBar();
			}
		});
		// The field order here is the on-screen order. The method's throws clause passes
		// OperationCanceledException on to the caller, as the creation contract declares.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG,"Create IPdu Triggering", new IField[]{iPduField, iPduGroupFieldIN, iPduGroupFieldOUT, signalTriggeringField, ipduPortsInField, ipduPortsOutField});
		// The channel's existing identifiables are gathered once and used to make unique short
		// names for the triggering and for each new ISignalTriggering.
		final List<Identifiable> phyChannelSubElts = IdentifiableUtil30.getIdentifiables(currentPhyChannel);
		IPdu ipdu = iPduField.getValue();
		newIPduTriggering.setShortName(IdentifiableUtil30.computeValidShortname(ipdu.getShortName(), phyChannelSubElts));
		newIPduTriggering.setPhysicalChannel(currentPhyChannel);
		newIPduTriggering.setIPdu(ipdu);
		// Receiver ports are attached before the signal ports are computed, because
		// getDefaultSignalPorts reads ECUs from the triggering's own port list.
		newIPduTriggering.getIPduPorts().addAll(ipduPortsInField.getValue());

		boolean noTransmitter = ipduPortsOutField.getValue().isEmpty();
		boolean noReceiver = ipduPortsInField.getValue().isEmpty();
		final List<SignalPort> defaultSignalPorts;
		// With transmitters, both their ports and SignalPorts of both directions are used. Without
		// them, only reception SignalPorts of the receiving ECUs are attached to the new signal
		// triggerings.
		if (!noTransmitter) {
			newIPduTriggering.getIPduPorts().addAll(ipduPortsOutField.getValue());
			defaultSignalPorts = getDefaultSignalPorts(newIPduTriggering);
		}
		else {
			defaultSignalPorts = getDefaultSignalPortReceivers(newIPduTriggering);
		}
		
		// Add ISignalTriggering
		for (ISignalToIPduMapping oneMapping : signalTriggeringField.getCheckedElements()) {
			ISignal oneISignal = oneMapping.getSignal();
			
			ISignalTriggering newISignalTriggering = Autosar3xFactory.eINSTANCE.createISignalTriggering();
			newISignalTriggering.setShortName(IdentifiableUtil30.computeValidShortname(oneMapping.getShortName(), phyChannelSubElts));
			
			
			newISignalTriggering.setSignal(oneISignal);
			newISignalTriggering.getISignalPorts().addAll(defaultSignalPorts);
			
			currentPhyChannel.getISignalTriggerings().add(newISignalTriggering);
		}
		
		IPduGroup iPduGroupIN = iPduGroupFieldIN.getValue();
		IPduGroup iPduGroupOUT = iPduGroupFieldOUT.getValue();
		
		// A group is touched only for a direction that actually has ports; for example, receivers
		// only means the IN group gets the IPdu and the OUT choice is ignored.
		updateIPduGroups(ipdu, !noReceiver, !noTransmitter, iPduGroupIN, iPduGroupOUT, currentPhyChannel);
		
		// Run after the groups change so the ECU instances on the channel pick up the updated
		// IPduGroup associations.
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(currentPhyChannel);
		
		return newIPduTriggering;
	}

	/**
	 * Insert the ipdu into the default IPduGroup if there is no explicit groups
	 */
	public static void updateIPduGroups(IPdu ipdu, boolean hasReceiver, boolean hasTransmitter, PhysicalChannel currentPhyChannel) {
		// Passing null for both groups routes the IPdu into the channel's default IN and/or OUT
		// group.
		updateIPduGroups(ipdu, hasReceiver, hasTransmitter, null, null, currentPhyChannel);
	}
	
	/**
	 * Only a SignalIPdu is filed. For each direction flagged, a null or default group means the
	 * IPdu goes straight into the default group. Any other group receives the IPdu and is itself
	 * nested in the default group of that direction, so the default group still reaches it.
	 */
	public static void updateIPduGroups(IPdu ipdu, boolean hasReceiver, boolean hasTransmitter, IPduGroup iPduGroupIN, IPduGroup iPduGroupOUT, PhysicalChannel currentPhyChannel) {
		IPduGroup defaultIPduGroupIN = PhysicalChannel_ExtendedApi.getDefaultIPduGroup(currentPhyChannel, communicationDirectionType.IN);
		IPduGroup defaultIPduGroupOUT = PhysicalChannel_ExtendedApi.getDefaultIPduGroup(currentPhyChannel, communicationDirectionType.OUT);
		if (ipdu instanceof SignalIPdu) {
			if (hasReceiver) {
				if ((iPduGroupIN == null) || (iPduGroupIN == defaultIPduGroupIN)) {
					// Membership checks keep repeated calls from adding the same IPdu or group
					// twice.
					if (!defaultIPduGroupIN.getIPdus().contains(ipdu)) {
						defaultIPduGroupIN.getIPdus().add((SignalIPdu)ipdu);
					}
				}
				else {
					if (!iPduGroupIN.getIPdus().contains(ipdu)) {
						iPduGroupIN.getIPdus().add((SignalIPdu)ipdu);
					}
					if (!defaultIPduGroupIN.getContainedIPduGroups().contains(iPduGroupIN)) {
						defaultIPduGroupIN.getContainedIPduGroups().add(iPduGroupIN);
					}
				}
			}
			if (hasTransmitter) {
				if ((iPduGroupOUT == null) || (iPduGroupOUT == defaultIPduGroupOUT)) {
					if (!defaultIPduGroupOUT.getIPdus().contains(ipdu)) {
						defaultIPduGroupOUT.getIPdus().add((SignalIPdu)ipdu);
					}
				}
				else {
					if (!iPduGroupOUT.getIPdus().contains(ipdu)) {
						iPduGroupOUT.getIPdus().add((SignalIPdu)ipdu);
					}
					if (!defaultIPduGroupOUT.getContainedIPduGroups().contains(iPduGroupOUT)) {
						defaultIPduGroupOUT.getContainedIPduGroups().add(iPduGroupOUT);
					}
				}
			}
		}
	}
	
	/**
	 * Retrieves all the EcuInstance involved on this IPduTriggering
	 */
	public static List<EcuInstance> getInvolvedEcuInstances(IPduTriggering iPduTriggering) {
		// Uses all of the triggering's ports regardless of direction.
		return getInvolvedEcuInstances(iPduTriggering.getIPduPorts());
	}
	/**
	 * Ports without a connector, or whose connector has no ECU, are skipped; the list holds each
	 * ECU once. For ports A and B on ECU1 and port C without a connector, the result is [ECU1].
	 */
	public static List<EcuInstance> getInvolvedEcuInstances(List<IPduPort> ipduPorts) {
		List<EcuInstance> result = new ArrayList<EcuInstance>();
		for (IPduPort pduport : ipduPorts) {
			if (pduport.getCommunicationConnector() != null) {
				if (pduport.getCommunicationConnector().getEcuInstance() != null) {
					EcuInstance ecuInstance = pduport.getCommunicationConnector().getEcuInstance();
					if (!result.contains(ecuInstance)) {
						result.add(ecuInstance);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Retrieves all the receiving EcuInstance involved on this IPduTriggering
	 */
	public static List<EcuInstance> getInvolvedEcuInstancesReceivers(IPduTriggering iPduTriggering) {
		return getInvolvedEcuInstances(iPduTriggering.getIPduPorts(), communicationDirectionType.IN);
	}

	/**
	 * Retrieves all the transmitting EcuInstance involved on this IPduTriggering
	 */
	public static List<EcuInstance> getInvolvedEcuInstancesTransmitters(IPduTriggering iPduTriggering) {
		return getInvolvedEcuInstances(iPduTriggering.getIPduPorts(), communicationDirectionType.OUT);
	}

	/**
	 * Retrieves all the EcuInstance involved by the given ports in the given direction
	 */
	public static List<EcuInstance> getInvolvedEcuInstances(List<IPduPort> ipduPorts, communicationDirectionType direction) {
		List<EcuInstance> result = new ArrayList<EcuInstance>();
		for (IPduPort pduport : ipduPorts) {
			if (pduport.getCommunicationConnector() != null) {
				if (pduport.getCommunicationConnector().getEcuInstance() != null) {
					// Same as the direction-free variant, plus a direction filter; a port with no
					// direction never matches IN or OUT here.
					if (pduport.getCommunicationDirection() == direction) {
						EcuInstance ecuInstance = pduport.getCommunicationConnector().getEcuInstance();
						if (!result.contains(ecuInstance)) {
							result.add(ecuInstance);
						}
					}
				}
			}
		}
		return result;
	}

	
	/**
	 * Collects every SignalPort on the channel's connectors that faces the same way as the
	 * IPduPorts on that ECU. For a triggering with an IN port on ECU1 and an OUT port on ECU2, it
	 * returns ECU1's IN SignalPorts and ECU2's OUT SignalPorts.
	 */
	public static List<SignalPort> getDefaultSignalPorts(IPduTriggering ipduTriggering) {
		List<EcuInstance> involvedEcuInstancesReceivers = getInvolvedEcuInstancesReceivers(ipduTriggering);
		List<EcuInstance> involvedEcuInstancesTransmitters = getInvolvedEcuInstancesTransmitters(ipduTriggering);

		List<SignalPort> defaultSignalPorts = new ArrayList<SignalPort>();
		List<CommunicationConnector> connectors = PhysicalChannel_ExtendedApi.getConnectorsOn(ipduTriggering.getPhysicalChannel());
		for (CommunicationConnector conn : connectors) {
			for (CommConnectorPort port : conn.getEcuCommPortInstances()) {
				if (port instanceof SignalPort) {
					// The null guards on the connector and its ECU sit inside the IN alternative
					// only; the OUT alternative calls getEcuInstance directly.
					if ((port.getCommunicationConnector() != null && port.getCommunicationConnector().getEcuInstance() != null
							&& (port.getCommunicationDirection() == communicationDirectionType.IN) && (involvedEcuInstancesReceivers.contains(port.getCommunicationConnector().getEcuInstance())))
							|| ((port.getCommunicationDirection() == communicationDirectionType.OUT) && (involvedEcuInstancesTransmitters.contains(port.getCommunicationConnector().getEcuInstance())))) {
						defaultSignalPorts.add((SignalPort)port);
					}
				}
			}
		}
		return defaultSignalPorts;
	}

	/**
	 * Tells which are the default reception SignalPorts or all the reception SignalPort instances on the EcuInstances involved in this IPduTriggering
	 */
	public static List<SignalPort> getDefaultSignalPortReceivers(IPduTriggering ipduTriggering) {
		List<SignalPort> defaultSignalPortReceivers = new ArrayList<SignalPort>();
		for (SignalPort port : getDefaultSignalPorts(ipduTriggering)) {
			// getDefaultSignalPorts only yields IN or OUT ports, so keeping "not OUT" here leaves
			// the IN ports.
			if (port.getCommunicationDirection() != communicationDirectionType.OUT) {
				defaultSignalPortReceivers.add(port);
			}
		}
		return defaultSignalPortReceivers;
	}

	/**
	 * Tells which are the default transmission SignalPorts or all the transmission SignalPort instances on the EcuInstances involved in this IPduTriggering
	 */
	public static List<SignalPort> getDefaultSignalPortTransmitters(IPduTriggering ipduTriggering) {
		List<SignalPort> defaultSignalPortTransmitters = new ArrayList<SignalPort>();
		for (SignalPort port : getDefaultSignalPorts(ipduTriggering)) {
			if (port.getCommunicationDirection() == communicationDirectionType.OUT) {
				defaultSignalPortTransmitters.add(port);
			}
		}
		return defaultSignalPortTransmitters;
	}

	/**
	 * Tells which IPduPorts of the given direction are candidates for this IPduTriggering: the default IPduPorts
	 * of the FrameTriggerings containing it, or else all the IPduPort instances on the PhysicalChannel
	 */
	public static List<IPduPort> getCandidateIPduPorts(IPduTriggering current, communicationDirectionType direction) {
		List<IPduPort> defaultIPduPorts = new ArrayList<IPduPort>();
		boolean found = false;
		// The candidates are the union of the default ports of every FrameTriggering on the
		// channel that contains this triggering, deduplicated and filtered by direction.
		for (FrameTriggering ft: current.getPhysicalChannel().getFrameTriggerings()) {
			if (FrameTriggering_ExtendedApi.getIPduTriggerings(ft).contains(current)) {
				found = true;
				for (IPduPort port : FrameTriggering_ExtendedApi.getDefaultIPduPorts(ft)) {
					if((port.getCommunicationDirection() == direction) && !defaultIPduPorts.contains(port)) {
						defaultIPduPorts.add(port);
					}
				}
			}
		}
		// Only when no FrameTriggering contains it does the method fall back to every IPduPort of
		// that direction on the channel's connectors; this fallback adds without a duplicate
		// check.
		if (!found) {
			for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current.getPhysicalChannel())) {
				for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
					if (connectorport instanceof IPduPort) {
						// A port without direction is handled as a reception port
						if ((connectorport.getCommunicationDirection() == null) && (communicationDirectionType.IN == direction)) {
							defaultIPduPorts.add((IPduPort)connectorport);
						}
						else if(connectorport.getCommunicationDirection() == direction) {
							defaultIPduPorts.add((IPduPort)connectorport);
						}
					}
				}
			}
		}
		return defaultIPduPorts;
	}

	/**
	 * Propage the porting of the ISignalTriggerings according to the ports added to the IPduTriggering
	 * @param subject
	 * @param addedPorts
	 * @param direction
	 * @param dialog
	 */
	public static void propagatePortAdd(IPduTriggering subject, List<IPduPort> addedPorts, communicationDirectionType direction, boolean dialog) {
		// Runs before the early return below, so the IPdu is filed in the default group for this
		// direction even when no new ECU appears.
		updateIPduGroups(subject.getIPdu(), direction == communicationDirectionType.IN, direction == communicationDirectionType.OUT, subject.getPhysicalChannel());
		// The caller must have already added addedPorts to the triggering: removing them from its
		// current ports rebuilds the port set as it was before the add.
		List<IPduPort> oldPorts = new ArrayList<IPduPort>();
		for (IPduPort port : subject.getIPduPorts()) {
			if (port.getCommunicationDirection() == direction) {
				oldPorts.add(port);
			}
		}
		oldPorts.removeAll(addedPorts);
		
		List<IPduPort> currentPorts = new ArrayList<IPduPort>();
		if (direction == communicationDirectionType.IN) {
			currentPorts = getIPduPortReceivers(subject);
		}
		else {
			currentPorts = getIPduPortTransmitters(subject);
		}
		
		List<EcuInstance> currentInvolvedEcuInstances = getInvolvedEcuInstances(currentPorts, direction);
		List<EcuInstance> oldInvolvedEcuInstances = getInvolvedEcuInstances(oldPorts, direction);
		// Equal ECU counts before and after end the method. For old ports on ECU1 and an added
		// port on ECU2, the counts 1 and 2 differ and ECU2 becomes the only new ECU.
		if (currentInvolvedEcuInstances.size() == oldInvolvedEcuInstances.size()) {
			return;	// Nothing to apply
		}

		List<EcuInstance> newInvolvedEcuInstances = new ArrayList<EcuInstance>();
		for(EcuInstance ecu : currentInvolvedEcuInstances) {
			if (!oldInvolvedEcuInstances.contains(ecu)) {
				newInvolvedEcuInstances.add(ecu);
			}
		}
		
		// Confirm by dialog action to continue the propagation
		if (dialog) {
			// The confirmation uses a fresh toolkit; declining leaves the group update above in
			// place but skips the port propagation.
			DialogToolkit dialogUtil = new DialogToolkit() {};
			if (!dialogUtil.confirm("Propagate ports addition to sub ISignalTriggerings ?")) {
				return;
			}
		}
		
		List<SignalPort> ipduPortsToAdd = new ArrayList<SignalPort>();
		// Only default SignalPorts owned by newly involved ECUs are taken, so ports of ECUs
		// already served stay as they are.
		if (direction == communicationDirectionType.IN) {
			for (SignalPort port : getDefaultSignalPortReceivers(subject)) {
				if (newInvolvedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance())) {
					ipduPortsToAdd.add(port);
				}
			}
		}
		else {
			for (SignalPort port : getDefaultSignalPortTransmitters(subject)) {
				if (newInvolvedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance())) {
					ipduPortsToAdd.add(port);
				}
			}
		}
		
		// Update sub ISignalTriggerings
		for (ISignalTriggering ipdutrig : getISignalTriggering(subject)) {
			for (SignalPort port : ipduPortsToAdd) {
				if (!ipdutrig.getISignalPorts().contains(port)) {
					ipdutrig.getISignalPorts().add(port);
				}
			}
		}

		// The ECU group refresh runs only on the interactive path; a non-dialog caller is left to
		// refresh the ECU instances itself.
		if (dialog) {
			PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(subject.getPhysicalChannel());
		}
	}

	/**
	 * Propage the unporting of the ISignalTriggerings according to the ports removed from the IPduTriggering
	 * @param subject
	 * @param removedPorts
	 * @param direction
	 * @param dialog
	 */
	public static void propagatePortRemove(IPduTriggering subject, List<IPduPort> removedPorts, communicationDirectionType direction, boolean dialog) {
		// The caller must have already removed removedPorts; adding them back to the current ports
		// rebuilds the set as it was before.
		List<IPduPort> oldPorts = new ArrayList<IPduPort>();
		for (IPduPort port : subject.getIPduPorts()) {
			if (port.getCommunicationDirection() == direction) {
				oldPorts.add(port);
			}
		}
		oldPorts.addAll(removedPorts);
		
		List<IPduPort> currentPorts = new ArrayList<IPduPort>();
		if (direction == communicationDirectionType.IN) {
			currentPorts = getIPduPortReceivers(subject);
		}
		else {
			currentPorts = getIPduPortTransmitters(subject);
		}
		
		// When no port of this direction remains, the IPdu may leave the default group, unless
		// another triggering of the same IPdu on this channel still uses that direction.
		if (currentPorts.isEmpty()) {
			removeSignalIPduIfNecessaryFromDefaultIPduGroup(subject, direction);
		}
		
		// The ECUs here come from ports of every direction in both lists, unlike propagatePortAdd,
		// which filters by direction.
		List<EcuInstance> currentInvolvedEcuInstances = getInvolvedEcuInstances(currentPorts);
		List<EcuInstance> oldInvolvedEcuInstances = getInvolvedEcuInstances(oldPorts);
		if (currentInvolvedEcuInstances.size() == oldInvolvedEcuInstances.size()) {
			return;
		}

		List<EcuInstance> removedEcuInstances = new ArrayList<EcuInstance>();
		// Old ECUs missing from the current ones are the ECUs that lost their last port. For old
		// ECUs [ECU1, ECU2] and current [ECU1], only ECU2 is removed.
		for(EcuInstance ecu : oldInvolvedEcuInstances) {
			if (!currentInvolvedEcuInstances.contains(ecu)) {
				removedEcuInstances.add(ecu);
			}
		}
		
		if (dialog) {
			// Confirm by dialog action to continue the propagation
			DialogToolkit dialogUtil = new DialogToolkit() {};
			if (!dialogUtil.confirm("Propagate ports removal to sub ISignalTriggerings ?")) {
				return;
			}
		}
		// Only SignalPorts of the same direction that belong to a removed ECU are taken off; ports
		// without a connector or ECU are kept.
		for (ISignalTriggering isigtrig : getISignalTriggering(subject)) {
			List<SignalPort> isignalPortsToRemove = new ArrayList<SignalPort>();
			for (SignalPort port : isigtrig.getISignalPorts()) {
				if (port.getCommunicationDirection() == direction) {
					if (port.getCommunicationConnector() != null && port.getCommunicationConnector().getEcuInstance() != null) {
						if (removedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance())) {
							isignalPortsToRemove.add(port);
						}
					}
				}
			}
			// Ports are gathered first and removed after the scan, so the port list is never
			// changed while it is being iterated.
			isigtrig.getISignalPorts().removeAll(isignalPortsToRemove);
		}
		
		if (dialog) {
			PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(subject.getPhysicalChannel());
		}
	}
	
	/**
	 * Checks both directions, so a triggering that is going away can leave both default groups
	 * when no other triggering of the same IPdu still needs them.
	 */
	public static void removeSignalIPduIfNecessaryFromDefaultIPduGroup(IPduTriggering subject) {
		removeSignalIPduIfNecessaryFromDefaultIPduGroup(subject, communicationDirectionType.IN);
		removeSignalIPduIfNecessaryFromDefaultIPduGroup(subject, communicationDirectionType.OUT);
	}
	
	/**
	 * A single other triggering on the channel with the same IPdu and at least one port in this
	 * direction keeps the IPdu in the default group; otherwise it is removed from it.
	 */
	private static void removeSignalIPduIfNecessaryFromDefaultIPduGroup(IPduTriggering subject, communicationDirectionType direction) {
		boolean removeFromIPduGroup = true;
		PhysicalChannel pc = subject.getPhysicalChannel();
		for (IPduTriggering ipdutrig : pc.getIPduTriggerings()) {
			if ((ipdutrig != subject) && (ipdutrig.getIPdu() == subject.getIPdu())) {
				if (direction == communicationDirectionType.IN) {
					if (!getIPduPortReceivers(ipdutrig).isEmpty()) {
						removeFromIPduGroup = false;
					}
				}
				else if (direction == communicationDirectionType.OUT) {
					if (!getIPduPortTransmitters(ipdutrig).isEmpty()) {
						removeFromIPduGroup = false;
					}
				}
			}
		}
		if (removeFromIPduGroup) {
			PhysicalChannel_ExtendedApi.getDefaultIPduGroup(pc, direction).getIPdus().remove(subject.getIPdu());
		}
	}
	
	
	/**
	 * Copy/Paste features
	 * 
	 */
	public static boolean copyActionOn(IPduTriggering ipdutrig, FrameTriggering localFrameTriggering, final DialogToolkit dialogUtil) {
		return copyActionOn(ipdutrig, localFrameTriggering, dialogUtil, null);
	}
	public static boolean copyActionOn(IPduTriggering ipdutrig, FrameTriggering localFrameTriggering, final DialogToolkit dialogUtil, CopyPasteStrategyEnum parentStrategy) {
		// The paste target is the channel of the local FrameTriggering; the cluster's ARPackage
		// receives any IPdu that has to be copied.
		PhysicalChannel pc = localFrameTriggering.getPhysicalChannel();
		ARPackage packToPaste = pc.getCommunicationCluster().getARPackage(); // Container defines by PhysicalChannel
		Frame localFrame = localFrameTriggering.getFrame(); // Local Frame Element that contains the FrameTriggering
		IPdu sourceIPdu = ipdutrig.getIPdu();

		IPduTriggering sourceIPduTriggering = null;
		// Finds the triggering this one was copied from: among the IPduTriggerings that
		// getAllElements returns for the source IPdu, the first other object with the same IPdu
		// and the same short name.
		for(IPduTriggering elt : ARPackageUtil.getAllElements(sourceIPdu, IPduTriggering.class)) {
			if ((elt != ipdutrig)) {
				if ((elt.getIPdu() == sourceIPdu) && ipdutrig.getShortName().equals(elt.getShortName())) {
					sourceIPduTriggering = elt;	// Source IPduTriggering of the copied element
					break;
				}
			}
		}
		List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(pc);
		// The pasted triggering is taken out of the name list so its own current name does not
		// count as a clash; it is renamed only if another element on the channel already uses that
		// name.
		identifiables.remove(ipdutrig);
		String validShortName = IdentifiableUtil30.computeValidShortname(ipdutrig.getShortName(), identifiables);
		ipdutrig.setShortName(validShortName);

		CopyPasteStrategyEnum strategy = null;
		// A top-level paste asks the user for a strategy, preset to Merge; a nested paste reuses
		// the strategy passed in by its parent.
		if (parentStrategy == null) {
			RadioButtonRowField<CopyPasteStrategyEnum> radioButtonStrategy = new RadioButtonRowField<CopyPasteStrategyEnum>(null, Arrays.asList(CopyPasteStrategyEnum.values())) {
				@Override
				public String getText(CopyPasteStrategyEnum element) {
					return element.getDescription();
				}
			};
			radioButtonStrategy.setSelection(CopyPasteStrategyEnum.Merge);
			dialogUtil.openDialog(DialogToolkit.INFO_DLG, "Copy/Paste strategy", new IField[]{radioButtonStrategy});
			strategy = radioButtonStrategy.getSelection();
		}
		else {
			strategy = parentStrategy;
		}
		
		IPdu targetIPdu = (IPdu)Pdu_ExtendedApi.findOrCopyPdu(ipdutrig, packToPaste, dialogUtil, strategy);
		// False is returned when no target IPdu is found or copied; at this point the triggering
		// has only been renamed.
		if (targetIPdu == null) {
			return false;
		}
		
		// Search PduToFrameMapping in FrameTriggering
		PduToFrameMapping localPduToFrameMapping = null;
		// Looks for an existing mapping of this triggering's IPdu in the local Frame first.
		for (PduToFrameMapping map : localFrame.getPduToFrameMappings()) {
			if (map.getPdu() == ipdutrig.getIPdu()) {
				localPduToFrameMapping = map;
				break;
			}
		}
		if (localPduToFrameMapping == null) {
			// No mapping in this local Frame, let's add the same as the source
			for (PduToFrameMapping map : ARPackageUtil.getAllElements(sourceIPdu, PduToFrameMapping.class)) {
				if (map.getPdu() == sourceIPdu) {
					localPduToFrameMapping = EcoreUtil.copy(map);
					String validShortname = IdentifiableUtil30.computeValidShortname(ipdutrig.getIPdu().getShortName(), IdentifiableUtil30.getIdentifiables(localFrame));
					localPduToFrameMapping.setShortName(validShortname);
					localPduToFrameMapping.setFrame(localFrame);
					localPduToFrameMapping.setPdu(ipdutrig.getIPdu());
					break;
				}
			}
		}
		if (localPduToFrameMapping == null) {
			PduToFrameMapping newmap = Autosar3xFactory.eINSTANCE.createPduToFrameMapping();
			String validShortname = IdentifiableUtil30.computeValidShortname(ipdutrig.getIPdu().getShortName(), IdentifiableUtil30.getIdentifiables(localFrame));
			newmap.setShortName(validShortname);
			newmap.setFrame(localFrame);
			newmap.setPdu(ipdutrig.getIPdu());
		}

		// Default paste behavior
		List<IPduPort> defaultIPduPorts;
		// With a frame transmitter the triggering gets all default IPduPorts of the local frame
		// triggering, otherwise only its receivers. Ports carried over from the source are dropped
		// first.
		if (!FrameTriggering_ExtendedApi.getFramePortTransmitters(localFrameTriggering).isEmpty()) {
			// When there is a Frame transmitter, take all the default IPduPorts, otherwise only the receivers
			defaultIPduPorts = FrameTriggering_ExtendedApi.getDefaultIPduPorts(localFrameTriggering);
		}
		else {
			defaultIPduPorts = FrameTriggering_ExtendedApi.getDefaultIPduPortReceivers(localFrameTriggering);
		}
		ipdutrig.getIPduPorts().clear();
		ipdutrig.getIPduPorts().addAll(defaultIPduPorts);

		// Build ISignalTriggering
		if (sourceIPduTriggering != null) {
			// Each signal triggering of the source triggering is deep-copied, re-pasted against
			// this triggering with Merge, and then added to the target channel.
			for (ISignalTriggering isigtrig : getISignalTriggering(sourceIPduTriggering)) {
				ISignalTriggering newISignalTriggering = EcoreUtil.copy(isigtrig);
				// Merge maps each triggering onto the signal that the IPdu paste above found or copied.
				ISignalTriggering_ExtendedApi.copyActionOn(newISignalTriggering, ipdutrig, dialogUtil, CopyPasteStrategyEnum.Merge);
				pc.getISignalTriggerings().add(newISignalTriggering);
			}
		}

		return true;
	}
	
}
