/*
 * Creates frame triggerings on a physical channel and keeps their ports, IPduTriggerings and
 * ISignalTriggerings in step with one another. Three creation paths build a CAN, FlexRay or LIN
 * triggering to match the channel's cluster: a single controller dialog, a multi-object dialog,
 * and a custom field dialog that also creates the sub-triggerings. The port queries sort frame
 * ports and IPdu ports by communication direction and map them to their ECU instances; the
 * propagate methods and the default-port lookups build on those lists. After ports are added or
 * removed, the change is pushed down to the IPduTriggerings whose PDU is mapped into the frame and
 * whose ECUs overlap the frame's ECUs. Copy-paste re-homes a triggering on another channel and
 * copies the IPduTriggerings of a matching source triggering.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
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

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.system.FrameTriggeringController;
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
import org.eclipse.jface.window.Window;

/**
 * Holds no state of its own; every method is static and works only on the model objects passed in,
 * so calls can happen in any order as long as those objects are consistent.
 */
public class FrameTriggering_ExtendedApi {

	/**
	 * Keeps only ports whose direction is exactly IN, in their stored order; a port with no
	 * direction set is left out here, although getCandidateFramePorts treats such a port as a
	 * receiver.
	 */
	public static List<FramePort> getFramePortReceivers(FrameTriggering current) {
		List<FramePort> framePorts = new ArrayList<FramePort>();

		for (FramePort port : current.getFramePorts()) {
			if (port.getCommunicationDirection() == communicationDirectionType.IN) {
				framePorts.add(port);
			}
		}
		return framePorts;
	}

	/**
	 * Mirror of getFramePortReceivers for OUT ports; ports with a null direction are skipped as
	 * well.
	 */
	public static List<FramePort> getFramePortTransmitters(FrameTriggering current) {
		List<FramePort> framePorts = new ArrayList<FramePort>();

		for (FramePort port : current.getFramePorts()) {
			if (port.getCommunicationDirection() == communicationDirectionType.OUT) {
				framePorts.add(port);
			}
		}
		return framePorts;
	}

	/**
	 * An IPduTriggering on the triggering's channel is kept when its PDU is mapped into this frame
	 * and at least one of its ECU instances also appears among the ECUs of the frame's ports. For
	 * example, frame ports on ECU1 and ECU2 plus an IPduTriggering for a mapped PDU with ports on
	 * ECU2 and ECU3 gives a match through ECU2.
	 */
	public static List<IPduTriggering> getIPduTriggerings(FrameTriggering ft) {
		List<EcuInstance> involvedEcuInstances = getInvolvedEcuInstances(ft);
		List<IPduTriggering> objs = new ArrayList<IPduTriggering>();
		for (IPduTriggering ipdutrig : ft.getPhysicalChannel().getIPduTriggerings()) {
			List<EcuInstance> involvedEcuInstances2 = IPduTriggering_ExtendedApi.getInvolvedEcuInstances(ipdutrig);
			// The labelled continue leaves the ECU loop after the first shared ECU and moves on to
			// the next mapping of the frame, so one match per mapping is recorded.
			l1: for (PduToFrameMapping pdutofrm : ft.getFrame().getPduToFrameMappings()) {
				if (pdutofrm.getPdu() == ipdutrig.getIPdu())
					for (EcuInstance ecuinst : involvedEcuInstances2) {
						if (involvedEcuInstances.contains(ecuinst)) {
							objs.add(ipdutrig);
							continue l1;
						}
					}

			}
		}
		return objs;
	}

	/**
	 * Works with the controller-driven dialog: the controller and the dialog share
	 * currentARPackage as context. The new element is persisted only through saveFrameTriggering
	 * after the user confirms.
	 */
	public static FrameTriggering createFrameTriggering(PhysicalChannel current, ARPackage currentARPackage) {
		FrameTriggeringController frameController = new FrameTriggeringController(current);
		ABCompoundController<FrameTriggering> controller = new ABCompoundController<FrameTriggering>(frameController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create FrameTriggering", controller);
		Object o = null;
		// The concrete triggering class follows the cluster type; for any other cluster type o
		// stays null and the method returns null before opening a dialog.
		if (current.getCommunicationCluster() instanceof CanCluster) {
			o = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
		} else if (current.getCommunicationCluster() instanceof FlexrayCluster) {
			o = Autosar3xFactory.eINSTANCE.createFlexrayFrameTriggering();
		} else if (current.getCommunicationCluster() instanceof LinCluster) {
			o = Autosar3xFactory.eINSTANCE.createLinFrameTriggering();
		}
		if (o == null) {
			return null;
		}
		dialog.setSubject(o);

		// On cancel nothing is saved and null is returned; the created object is simply dropped.
		if (dialog.open() != Window.OK) {
			return null;
		}
		// The subject is read back from the compound controller rather than from o, so it is
		// whatever object the controller holds at the end of editing.
		FrameTriggering newFrameTriggering = controller.getSubject();
		frameController.saveFrameTriggering(newFrameTriggering);
		return newFrameTriggering;
	}

	/**
	 * One controller instance is shared by every object in the multi-creation dialog; each
	 * callback below re-targets it with setSubject before it touches fields or the model. Nothing
	 * is saved until addObjectsToModel runs.
	 */
	public static List<FrameTriggering> createSeveralFrameTriggerings(final PhysicalChannel current, final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
		final FrameTriggeringController frameController = new FrameTriggeringController(current);
		final ABCompoundController<FrameTriggering> controller = new ABCompoundController<FrameTriggering>(frameController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<FrameTriggering> dialog = new MultipleCreationDialog<FrameTriggering>(dialogUtil.getShell(), "Create FrameTriggering",
				new IField[] { controller.createFields() }) {
			public String getText(FrameTriggering object) {
				return object.getShortName();
			}

			@Override
			public FrameTriggering newObject() {
				// Builds a triggering of the cluster's type, as in createFrameTriggering; null
				// means the cluster type is not supported.
				Object o = null;
				if (current.getCommunicationCluster() instanceof CanCluster) {
					o = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
				} else if (current.getCommunicationCluster() instanceof FlexrayCluster) {
					o = Autosar3xFactory.eINSTANCE.createFlexrayFrameTriggering();
				} else if (current.getCommunicationCluster() instanceof LinCluster) {
					o = Autosar3xFactory.eINSTANCE.createLinFrameTriggering();
				}
				if (o == null) {
					return null;
				}
				// Identifiers are computed before the controller is bound and initialiseNewElement
				// runs, so both see an element that already has its identifiers.
				IdentifiableUtil30.computeIdentifiers((Identifiable) o);
				controller.setSubject((FrameTriggering) o);
				frameController.initialiseNewElement((FrameTriggering) o);
				return (FrameTriggering) o;
			}

			@Override
			public FrameTriggering duplicateObject(FrameTriggering object) {
				// The base dialog makes the copy, and the frame controller then adjusts it from
				// the original.
				FrameTriggering duplicatedObject = super.duplicateObject(object);
				frameController.duplicateElement(object, duplicatedObject);
				return duplicatedObject;
			}

			@Override
			public void refreshFields(FrameTriggering subject) {
				// The controller has to be pointed at the selected subject first; otherwise
				// refreshFields would show the previously edited object.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(FrameTriggering subject, IField field) {
				// Field edits go through the shared controller, so this relies on refreshFields
				// having already set this subject.
				controller.updateModel(field);
			}

			public void addObjectsToModel() {
				// Saving happens here, in bulk, one saveFrameTriggering call per object in the
				// dialog's created list.
				for (FrameTriggering oneFT : getCreatedObjectList()) {
					frameController.saveFrameTriggering(oneFT);
				}
			}

		};
		// The result of open is not checked; the method returns whatever list the dialog holds
		// afterwards.
		dialog.open();
		return dialog.getCreatedObjectList();
	}

	/**
	 * Builds its own field dialog instead of using the controller, then creates the triggering
	 * together with IPduTriggerings and ISignalTriggerings for the checked PDU mappings. Returns
	 * null only when the cluster type is not CAN, FlexRay or LIN.
	 */
	public static FrameTriggering createFrameTriggering(final PhysicalChannel currentPhysicalChannel, final DialogToolkit dialogUtil) {
		Object o = null;
		if (currentPhysicalChannel.getCommunicationCluster() instanceof CanCluster) {
			o = Autosar3xFactory.eINSTANCE.createCanFrameTriggering();
		} else if (currentPhysicalChannel.getCommunicationCluster() instanceof FlexrayCluster) {
			o = Autosar3xFactory.eINSTANCE.createFlexrayFrameTriggering();
		} else if (currentPhysicalChannel.getCommunicationCluster() instanceof LinCluster) {
			o = Autosar3xFactory.eINSTANCE.createLinFrameTriggering();
		}
		if (o == null) {
			return null;
		}
		// Candidate ports are computed once; the list fields below offer only these, minus what
		// each field already holds.
		List<FramePort> defaultFramePortsIn = getCandidateFramePorts(currentPhysicalChannel, communicationDirectionType.IN);
		List<FramePort> defaultFramePortsOut = getCandidateFramePorts(currentPhysicalChannel, communicationDirectionType.OUT);
		// Frames that already have a triggering on this channel are taken out of the choice. For
		// example, with frames F1, F2 and F3 in range and F2 already triggered, the field offers
		// F1 and F3.
		final List<Frame> frameRange = ARPackageUtil.getAllElements(currentPhysicalChannel, Frame.class);
		for (FrameTriggering ft : currentPhysicalChannel.getFrameTriggerings()) {
			frameRange.remove(ft.getFrame());
		}
		// The raw cast adapts the untyped NotNullValidator to the Frame field; leaving the frame
		// empty shows an error-level message.
		IValueValidator<Frame> frameValidator = (IValueValidator) new NotNullValidator("Frame is mandatory", IMessageProvider.ERROR);
		final ChoiceField<Frame> fFrame = new ChoiceField<Frame>("Frames", null, frameRange, frameValidator) {
			public String getText(Frame element) {
				return PrintService.instance.print(element);
			}
		};
		// Lets the user create a frame in the cluster's package without leaving the dialog; the
		// new frame is added to the choice range and selected.
		fFrame.addAction(new Action.Stub("New Frame") {
			public void run() {
				final ARPackage arPackage = currentPhysicalChannel.getCommunicationCluster().getARPackage();
				try {
					Frame newFrame = Frame_ExtendedApi.createFrame(arPackage);
					if (newFrame == null)
						return;
					// The frame is placed in the cluster's package only if createFrame did not
					// already give it a package, so it is never added twice.
					if (newFrame.getARPackage() == null) {
						arPackage.getElements().add(newFrame);
					}
					fFrame.getValueRange().add(newFrame);
					fFrame.setValue(newFrame);
					fFrame.refresh(true);
				} catch (OperationCanceledException opex) {
					// nothing to do
				}

			}
		});

		final ListField<PduToFrameMapping> pduMappingField = new ListField<PduToFrameMapping>("PduTriggerings") {
			public String getText(PduToFrameMapping element) {
				return PrintService.instance.print(element.getPdu());
			}
		};
		// Only checked mappings lead to IPduTriggerings later; unchecked ones stay listed but are
		// ignored.
		pduMappingField.setCheckable(true);
		pduMappingField.addAction(new Action.Stub("Map Pdu…") {

			public int getVisibility() {
				// A mapping can only be created for a chosen frame, so the action stays disabled
				// until the Frames field has a value.
				return fFrame.getValue() == null ? Action.DISABLED : Action.VISIBLE;
			}

			public void run() {
				try {
					PduToFrameMapping newPduToFrameMapping = PduToFrameMapping_ExtendedApi.createPduToFrameMapping(currentPhysicalChannel.getCommunicationCluster()
							.getARPackage(), fFrame.getValue());
					if (newPduToFrameMapping == null) {
						return;
					}
					// The new mapping is both listed and checked, so by default it will get an
					// IPduTriggering.
					pduMappingField.getValue().add(newPduToFrameMapping);
					pduMappingField.getCheckedElements().add(newPduToFrameMapping);
					pduMappingField.refresh(true);
					pduMappingField.refreshToolBar();
				} catch (OperationCanceledException opex) {
					// nothing to do
				}

			}

		});

		// Adds a separator between Map Pdu and the selection buttons.
		pduMappingField.addAction(new Action.Stub(Action.STYLE_SEPARATOR | Action.STYLE_BUTTON));
		pduMappingField.addAction(new Action.Stub("Select All") {

			public int getVisibility() {
				// Select All and Select None are disabled whenever there is nothing in the list to
				// select.
				return pduMappingField.getValue() == null || pduMappingField.getValue().isEmpty() ? Action.DISABLED : Action.VISIBLE;
			}

			public void run() {
				pduMappingField.setCheckedElements(pduMappingField.getValue());
			}

		});
		pduMappingField.addAction(new Action.Stub("Select None") {

			public int getVisibility() {
				return pduMappingField.getValue() == null || pduMappingField.getValue().isEmpty() ? Action.DISABLED : Action.VISIBLE;
			}

			public void run() {
				pduMappingField.setCheckedElements(null);
			}

		});

		// Receivers start with every IN candidate port of the channel preselected.
		final ListField<FramePort> framePortsInField = new ListField<FramePort>("Ports Receivers", defaultFramePortsIn) {
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		framePortsInField.setNumLines(8);
		new ListFieldStandardActions<FramePort>(framePortsInField) {

			public List<FramePort> addElements() {

				// Offers only candidates not yet in the field. For example, defaults P1, P2 and P3
				// with P1 and P3 already listed leave only P2 to choose from.
				List<FramePort> list = new ArrayList<FramePort>();
				list.addAll(defaultFramePortsIn);
				list.removeAll(framePortsInField.getValue());

				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					public String getText(Object element) {
						return PrintService.instance.print(element);
					}
				};
				List<FramePort> result = null;
				try {
					result = dialogUtil.inputfrommlistp(list, "Add Ports Receivers", lab);
				} catch (OperationCanceledException opex) {
					// A cancelled pick adds nothing, the same result as a null result.
					return Collections.emptyList();
				}
				if (result != null)
					return result;
				else
					return Collections.emptyList();
			}

			// Uses the same subtraction as addElements, so Add is disabled once every candidate is
			// already listed.
			public boolean canAdd() {
				List<FramePort> list = new ArrayList<FramePort>();
				list.addAll(defaultFramePortsIn);
				list.removeAll(framePortsInField.getValue());
				return !(list.isEmpty());
			}

		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		framePortsInField.setNumLines(6);
		framePortsInField.setMultiple(true);
		Documentation_ExtendedApi.installFor(framePortsInField, FrameTriggering.class, "framePorts");

		final ListField<FramePort> framePortsOutField = new ListField<FramePort>("Ports Transmitters", defaultFramePortsOut) {
			public String getText(FramePort element) {
				return PrintService.instance.print(element);
			}
		};
		framePortsOutField.setNumLines(8);
		// Same add logic as the receiver field, but over the OUT candidates.
		new ListFieldStandardActions<FramePort>(framePortsOutField) {

			public List<FramePort> addElements() {

				List<FramePort> list = new ArrayList<FramePort>();
				list.addAll(defaultFramePortsOut);
				list.removeAll(framePortsOutField.getValue());

				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
					public String getText(Object element) {
						return PrintService.instance.print(element);
					}
				};
				try {
					List<FramePort> result = dialogUtil.inputfrommlistp(list, "Add Ports Transmitters", lab);
					if (result != null)
						return result;
				} catch (OperationCanceledException opex) {
					return Collections.emptyList();
				}
				return Collections.emptyList();
			}

			public boolean canAdd() {
				List<FramePort> list = new ArrayList<FramePort>();
				list.addAll(defaultFramePortsOut);
				list.removeAll(framePortsOutField.getValue());
				return !(list.isEmpty());
			}

		}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		framePortsOutField.setNumLines(6);
		framePortsOutField.setMultiple(true);
		// Unlike receivers, transmitters start empty even though OUT candidates were passed to the
		// constructor; the user must add them.
		framePortsOutField.setValue(Collections.<FramePort> emptyList());
		Documentation_ExtendedApi.installFor(framePortsOutField, FrameTriggering.class, "framePorts");

		// Each change of frame replaces the PDU list with that frame's mappings, all checked;
		// clearing the frame empties the list.
		fFrame.addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				List<PduToFrameMapping> iPduList = new ArrayList<PduToFrameMapping>();
				if (fFrame.getValue() != null)
					iPduList.addAll(fFrame.getValue().getPduToFrameMappings());
				pduMappingField.setValue(iPduList);
				pduMappingField.setCheckedElements(iPduList);
				pduMappingField.refreshToolBar();
			}

		});
		// The code that follows reads the final field values and assumes a frame was chosen, since
		// it calls getShortName on it.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Frame Triggering", new IField[] { fFrame, pduMappingField, framePortsInField, framePortsOutField });
		// The names are checked against this list of the channel's contents, which each triggering
		// created below joins once it is named.
		List<Identifiable> phyChannelSubElts = IdentifiableUtil30.getIdentifiables(currentPhysicalChannel);
		// The triggering's short name is derived from the frame's, made unique among the channel's
		// identifiables.
		Frame frame = fFrame.getValue();
		((FrameTriggering) o).setFrame(frame);
		((FrameTriggering) o).setShortName(IdentifiableUtil30.computeValidShortname(frame.getShortName(), phyChannelSubElts));
		phyChannelSubElts.add((Identifiable) o);
		((FrameTriggering) o).setPhysicalChannel(currentPhysicalChannel);
		IdentifiableUtil30.computeIdentifiers((Identifiable) o);
		((FrameTriggering) o).getFramePorts().addAll(framePortsInField.getValue());
		// These flags decide which directions the new IPdu groups and the default ports cover.
		boolean noTransmitter = framePortsOutField.getValue().isEmpty();
		boolean noReceiver = framePortsInField.getValue().isEmpty();
		List<IPduPort> defaultIPduPorts;
		// With transmitters present, the IPdu ports include both directions; without any, only
		// receiver ports are used.
		if (!noTransmitter) {
			((FrameTriggering) o).getFramePorts().addAll(framePortsOutField.getValue());
			defaultIPduPorts = getDefaultIPduPorts((FrameTriggering) o);
		} else {
			defaultIPduPorts = getDefaultIPduPortReceivers((FrameTriggering) o);
		}
		// Only checked mappings whose PDU is a SignalIPdu get an IPduTriggering; other PDU types
		// are passed over.
		for (PduToFrameMapping oneMapping : pduMappingField.getCheckedElements()) {
			if (oneMapping.getPdu() instanceof SignalIPdu) {
				SignalIPdu oneSignalIPdu = (SignalIPdu) oneMapping.getPdu();
				// create IPduTriggering
				IPduTriggering newIPduTriggering = Autosar3xFactory.eINSTANCE.createIPduTriggering();
				// Each new name is registered right after it is computed, so two mappings of PDUs
				// with the same short name still get distinct triggering names.
				newIPduTriggering.setShortName(IdentifiableUtil30.computeValidShortname(oneSignalIPdu.getShortName(), phyChannelSubElts));
				phyChannelSubElts.add(newIPduTriggering);
				newIPduTriggering.setIPdu(oneSignalIPdu);
				// Group membership is updated with the receiver and transmitter flags worked out
				// above, before the triggering is added to the channel.
				IPduTriggering_ExtendedApi.updateIPduGroups(oneSignalIPdu, !noReceiver, !noTransmitter, null, null, currentPhysicalChannel);
				newIPduTriggering.getIPduPorts().addAll(defaultIPduPorts);
				// add it to the IPduTriggering in the physicalchannel
				currentPhysicalChannel.getIPduTriggerings().add(newIPduTriggering);
				// then Create all ISignalTriggering 
				// Add computed signal ports (use the communication directions)
				List<SignalPort> defaultSignalPorts;
				// Signal ports follow the same direction rule as the IPdu ports: both directions
				// when transmitters exist, receivers only otherwise.
				if (!noTransmitter) {
					defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPorts(newIPduTriggering);
				} else {
					defaultSignalPorts = IPduTriggering_ExtendedApi.getDefaultSignalPortReceivers(newIPduTriggering);
				}
				for (ISignalToIPduMapping iSignalToPduMapping : oneSignalIPdu.getSignalToPduMappings()) {
					boolean todo = true;
					// An ISignalTriggering already on the channel for the same signal is reused:
					// it only gains the default ports, and the search stops at the first match.
					for (ISignalTriggering itr : currentPhysicalChannel.getISignalTriggerings()) {
						if (iSignalToPduMapping.getSignal() == itr.getSignal()) {
							todo = false;
							itr.getISignalPorts().addAll(defaultSignalPorts);
							break;
						}
					}
					// A new ISignalTriggering is named from the signal-to-PDU mapping's short name
					// and registered in the name list like the others.
					if (todo) {
						ISignalTriggering newISignalTriggering = Autosar3xFactory.eINSTANCE.createISignalTriggering();
						newISignalTriggering.setShortName(IdentifiableUtil30.computeValidShortname(iSignalToPduMapping.getShortName(), phyChannelSubElts));
						phyChannelSubElts.add(newISignalTriggering);
						newISignalTriggering.setSignal(iSignalToPduMapping.getSignal());
						newISignalTriggering.getISignalPorts().addAll(defaultSignalPorts);

						currentPhysicalChannel.getISignalTriggerings().add(newISignalTriggering);
					}
				}
			}
		}
		// Runs once, after every triggering has been added, so the ECU instances see the final set
		// of IPdu groups.
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(currentPhysicalChannel);
		return (FrameTriggering) o;
	}

	public static List<EcuInstance> getInvolvedEcuInstances(FrameTriggering ft) {
		// Uses ports of every direction, including ports with no direction set.
		return getInvolvedEcuInstances(ft.getFramePorts());
	}

	/**
	 * Collects the distinct ECU instances behind the ports in first-seen order; ports with no
	 * connector, or whose connector has no ECU, are skipped.
	 */
	private static List<EcuInstance> getInvolvedEcuInstances(List<FramePort> framePorts) {
		List<EcuInstance> result = new ArrayList<EcuInstance>();
		for (FramePort frameport : framePorts) {
			if (frameport.getCommunicationConnector() != null && frameport.getCommunicationConnector().getEcuInstance() != null) {
				EcuInstance ecuInstance = frameport.getCommunicationConnector().getEcuInstance();
				if (!result.contains(ecuInstance)) {
					result.add(ecuInstance);
				}
			}
		}
		return result;
	}

	public static List<EcuInstance> getInvolvedEcuInstancesReceivers(FrameTriggering ft) {
		return getInvolvedEcuInstances(ft.getFramePorts(), communicationDirectionType.IN);
	}

	public static List<EcuInstance> getInvolvedEcuInstancesTransmitters(FrameTriggering ft) {
		return getInvolvedEcuInstances(ft.getFramePorts(), communicationDirectionType.OUT);
	}

	/**
	 * Same as the direction-free version, but a port counts only when its direction equals the
	 * requested one, so null-direction ports never match.
	 */
	private static List<EcuInstance> getInvolvedEcuInstances(List<FramePort> framePorts, communicationDirectionType direction) {
		List<EcuInstance> result = new ArrayList<EcuInstance>();
		for (FramePort frameport : framePorts) {
			if (frameport.getCommunicationConnector() != null && frameport.getCommunicationConnector().getEcuInstance() != null && frameport.getCommunicationDirection() == direction) {
				EcuInstance ecuInstance = frameport.getCommunicationConnector().getEcuInstance();
				if (!result.contains(ecuInstance)) {
					result.add(ecuInstance);
				}
			}
		}
		return result;
	}

	/**
	 * Scans every IPdu port on the channel's connectors and keeps the ones whose ECU plays the
	 * same role on the frame.
	 */
	public static List<IPduPort> getDefaultIPduPorts(FrameTriggering ft) {
		List<EcuInstance> involvedEcuInstancesReceivers = getInvolvedEcuInstancesReceivers(ft);
		List<EcuInstance> involvedEcuInstancesTransmitters = getInvolvedEcuInstancesTransmitters(ft);
		List<IPduPort> defaultIPduPorts = new ArrayList<IPduPort>();
		for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(ft.getPhysicalChannel())) {
			for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
				// An IN port qualifies if its ECU receives the frame; an OUT port qualifies if its
				// ECU transmits it. For example, ECU1 sending the frame and ECU2 receiving it
				// selects ECU1's OUT IPdu port and ECU2's IN IPdu port. The null checks guard only
				// the IN branch.
				if (connectorport instanceof IPduPort
						&& ((connectorport.getCommunicationConnector() != null && connectorport.getCommunicationConnector().getEcuInstance() != null
								&& connectorport.getCommunicationDirection() == communicationDirectionType.IN && involvedEcuInstancesReceivers.contains(connectorport
								.getCommunicationConnector().getEcuInstance())) || (connectorport.getCommunicationDirection() == communicationDirectionType.OUT && involvedEcuInstancesTransmitters
								.contains(connectorport.getCommunicationConnector().getEcuInstance()))))
					defaultIPduPorts.add((IPduPort) connectorport);
			}
		}
		return defaultIPduPorts;
	}

	/**
	 * Anything not OUT counts as a receiver here, so default ports with a null direction are kept.
	 */
	public static List<IPduPort> getDefaultIPduPortReceivers(FrameTriggering ft) {
		List<IPduPort> defaultIPduPortReceivers = new ArrayList<IPduPort>();
		for (IPduPort port : getDefaultIPduPorts(ft)) {
			if (port.getCommunicationDirection() != communicationDirectionType.OUT)
				defaultIPduPortReceivers.add(port);
		}
		return defaultIPduPortReceivers;
	}

	/**
	 * Keeps only the default ports that are exactly OUT.
	 */
	public static List<IPduPort> getDefaultIPduPortTransmitters(FrameTriggering ft) {
		List<IPduPort> defaultIPduPortTransmitters = new ArrayList<IPduPort>();
		for (IPduPort port : getDefaultIPduPorts(ft)) {
			if (port.getCommunicationDirection() == communicationDirectionType.OUT)
				defaultIPduPortTransmitters.add(port);
		}
		return defaultIPduPortTransmitters;
	}

	/**
	 * Lists every frame port on the channel's connectors for the direction. A port with no
	 * direction counts as IN; for example, a null-direction port is returned for IN and left out
	 * for OUT.
	 */
	public static List<FramePort> getCandidateFramePorts(PhysicalChannel current, communicationDirectionType direction) {
		List<FramePort> defaultFramePorts = new ArrayList<FramePort>();
		for (CommunicationConnector commconnector : PhysicalChannel_ExtendedApi.getConnectorsOn(current)) {
			for (CommConnectorPort connectorport : commconnector.getEcuCommPortInstances()) {
				if (connectorport instanceof FramePort
						&& ((connectorport.getCommunicationDirection() == null && communicationDirectionType.IN == direction) || connectorport.getCommunicationDirection() == direction))
					defaultFramePorts.add((FramePort) connectorport);
			}
		}
		return defaultFramePorts;
	}

	/**
	 * Given the ports just added in one direction, adds matching IPdu ports to the related
	 * IPduTriggerings, but only for ECUs that were not involved before and only after the user
	 * confirms.
	 */
	public static void propagatePortAdd(FrameTriggering subject, List<FramePort> addedPorts, communicationDirectionType direction) {
		List<FramePort> oldPorts = new ArrayList<FramePort>();
		for (FramePort port : subject.getFramePorts()) {
			if (port.getCommunicationDirection() == direction) {
				oldPorts.add(port);
			}
		}
		// Rebuilds the port set as it was before the addition by removing the added ports from the
		// current ones of that direction.
		oldPorts.removeAll(addedPorts);

		List<FramePort> currentPorts = new ArrayList<FramePort>();
		if (direction == communicationDirectionType.IN) {
			currentPorts = getFramePortReceivers(subject);
		} else {
			currentPorts = getFramePortTransmitters(subject);
		}
		List<EcuInstance> currentInvolvedEcuInstances = getInvolvedEcuInstances(currentPorts, direction);
		List<EcuInstance> oldInvolvedEcuInstances = getInvolvedEcuInstances(oldPorts, direction);
		// The comparison is on ECU counts. For example, old ports on ECU1 plus an added port on
		// ECU1 give 1 and 1, so nothing is done; an added port on ECU2 gives 2 against 1 and
		// continues.
		if (currentInvolvedEcuInstances.size() == oldInvolvedEcuInstances.size()) {
			// nothing did really change, no need to progagate
			return;
		}
		// The ECUs found only in the current set are the newly involved ones.
		List<EcuInstance> newInvolvedEcuInstances = new ArrayList<EcuInstance>();
		for (EcuInstance ecu : currentInvolvedEcuInstances) {
			if (!oldInvolvedEcuInstances.contains(ecu)) {
				newInvolvedEcuInstances.add(ecu);
			}
		}

		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		// Declining leaves the frame's ports as they are and touches no IPduTriggering.
		if (!dialogUtil.confirm("Propagate ports addition to sub IPduTriggerings and ISignalTriggerings ?"))
			return;
		// Only default IPdu ports of the matching direction whose ECU is newly involved are added.
		List<IPduPort> ipduPortsToAdd = new ArrayList<IPduPort>();
		if (direction == communicationDirectionType.IN) {
			for (IPduPort port : getDefaultIPduPortReceivers(subject)) {
				if (newInvolvedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance()))
					ipduPortsToAdd.add(port);
			}
		} else {
			for (IPduPort port : getDefaultIPduPortTransmitters(subject)) {
				if (newInvolvedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance()))
					ipduPortsToAdd.add(port);
			}
		}
		// Each related IPduTriggering gains the ports it does not already hold, and the addition
		// is then handed on to that triggering.
		for (IPduTriggering ipdutrig : getIPduTriggerings(subject)) {
			for (IPduPort port : ipduPortsToAdd) {
				if (!ipdutrig.getIPduPorts().contains(port))
					ipdutrig.getIPduPorts().add(port);
			}
			IPduTriggering_ExtendedApi.propagatePortAdd(ipdutrig, ipduPortsToAdd, direction, false);
		}
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(subject.getPhysicalChannel());
	}

	/**
	 * Counterpart of propagatePortAdd: removes IPdu ports whose ECU no longer appears among the
	 * frame's ports in the given direction, after the user confirms.
	 */
	public static void propagatePortRemove(FrameTriggering subject, List<FramePort> removedPorts, communicationDirectionType direction) {
		List<FramePort> oldPorts = new ArrayList<FramePort>();
		for (FramePort port : subject.getFramePorts()) {
			if (port.getCommunicationDirection() == direction) {
				oldPorts.add(port);
			}
		}
		// The removed ports are already gone from the triggering, so the earlier set is rebuilt by
		// adding them back.
		oldPorts.addAll(removedPorts);

		List<FramePort> currentPorts = new ArrayList<FramePort>();
		if (direction == communicationDirectionType.IN) {
			currentPorts = getFramePortReceivers(subject);
		} else {
			currentPorts = getFramePortTransmitters(subject);
		}
		// These lookups use the direction-free variant, so ports are not filtered by direction a
		// second time.
		List<EcuInstance> currentInvolvedEcuInstances = getInvolvedEcuInstances(currentPorts);
		List<EcuInstance> oldInvolvedEcuInstances = getInvolvedEcuInstances(oldPorts);
		if (currentInvolvedEcuInstances.size() == oldInvolvedEcuInstances.size()) {
			// nothing did really change, no need to progagate
			return;
		}
		// ECUs present before but missing now are the ones whose IPdu ports must go.
		List<EcuInstance> removedEcuInstances = new ArrayList<EcuInstance>();
		for (EcuInstance ecu : oldInvolvedEcuInstances) {
			if (!currentInvolvedEcuInstances.contains(ecu)) {
				removedEcuInstances.add(ecu);
			}
		}
		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		if (!dialogUtil.confirm("Propagate ports removal to sub IPduTriggerings and ISignalTriggerings ?"))
			return;
		// For each related IPduTriggering, only ports of the same direction whose ECU was dropped
		// are removed, and the removal is then handed on.
		for (IPduTriggering ipdutrig : getIPduTriggerings(subject)) {
			List<IPduPort> ipduPortsToRemove = new ArrayList<IPduPort>();
			for (IPduPort port : ipdutrig.getIPduPorts()) {
				if (port.getCommunicationDirection() == direction) {
					if (port.getCommunicationConnector() != null && port.getCommunicationConnector().getEcuInstance() != null
							&& removedEcuInstances.contains(port.getCommunicationConnector().getEcuInstance())) {
						ipduPortsToRemove.add(port);
					}
				}
			}
			// Removal happens before the hand-off, so propagatePortRemove on the IPduTriggering
			// sees the reduced port list.
			ipdutrig.getIPduPorts().removeAll(ipduPortsToRemove);
			IPduTriggering_ExtendedApi.propagatePortRemove(ipdutrig, ipduPortsToRemove, direction, false);
		}
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(subject.getPhysicalChannel());
	}

	/**
	 * Adapts a pasted triggering to a new channel: makes its name unique there, lets the user
	 * choose a copy strategy, resolves the frame and copies IPduTriggerings from a matching source
	 * triggering. Returns false only when no target frame is obtained.
	 */
	public static boolean copyActionOn(FrameTriggering frmtrig, PhysicalChannel localPhysicalChannel, DialogToolkit dialogUtil) {
		ARPackage packToPaste = localPhysicalChannel.getCommunicationCluster().getARPackage();
		Frame sourceFrame = frmtrig.getFrame();
		FrameTriggering sourceFrameTriggering = null;
		// The source is another triggering of the same frame with the same short name, read before
		// the rename below changes that name.
		for (FrameTriggering elt : ARPackageUtil.getAllElements(sourceFrame, FrameTriggering.class)) {
			if (elt != frmtrig && elt.getFrame() == sourceFrame && frmtrig.getShortName().equals(elt.getShortName())) {
				sourceFrameTriggering = elt;
				break;
			}
		}
		// The triggering itself is removed from the list so that its own current name does not
		// count as a clash.
		List<Identifiable> identifiables = IdentifiableUtil30.getIdentifiables(localPhysicalChannel);
		identifiables.remove(frmtrig);
		String validShortName = IdentifiableUtil30.computeValidShortname(frmtrig.getShortName(), identifiables);
		frmtrig.setShortName(validShortName);

		RadioButtonRowField<CopyPasteStrategyEnum> radioButtonStrategy = new RadioButtonRowField<CopyPasteStrategyEnum>(null, Arrays.asList(CopyPasteStrategyEnum.values())) {
			@Override
			public String getText(CopyPasteStrategyEnum element) {
				return element.getDescription();
			}
		};
		// Merge is preselected; the dialog's result is not checked, and whatever selection it
		// leaves is used.
		radioButtonStrategy.setSelection(CopyPasteStrategyEnum.Merge);

		dialogUtil.openDialog(DialogToolkit.INFO_DLG, "Copy/Paste strategy", new IField[] { radioButtonStrategy });

		CopyPasteStrategyEnum strategy = radioButtonStrategy.getSelection();
		// A null frame means the paste cannot go on, so false is returned before any ports or
		// IPduTriggerings are changed.
		Frame targetFrame = Frame_ExtendedApi.findOrCopyFrame(frmtrig, packToPaste, dialogUtil, strategy);
		if (targetFrame == null) {
			return false;
		}
		// Now set the frame ports and copy the needed IPduTriggerings:
		List<FramePort> defaultFramePortsIn = getCandidateFramePorts(localPhysicalChannel, communicationDirectionType.IN);
		// Existing frame ports are replaced by every IN candidate port on the target channel, so
		// the pasted triggering starts with receivers only.
		frmtrig.getFramePorts().clear();
		frmtrig.getFramePorts().addAll(defaultFramePortsIn);
		// Without a matching source triggering there is nothing to copy and the loop runs zero
		// times.
		for (IPduTriggering ipdutrig : sourceFrameTriggering == null ? Collections.<IPduTriggering> emptyList() : getIPduTriggerings(sourceFrameTriggering)) {
			// copy the sub structure:
			IPduTriggering newIPduTriggering = EcoreUtil.copy(ipdutrig);
			// The copy is attached to the target channel first, and then fitted to the pasted
			// triggering using the Merge strategy whatever the user chose.
			localPhysicalChannel.getIPduTriggerings().add(newIPduTriggering);
			IPduTriggering_ExtendedApi.copyActionOn(newIPduTriggering, frmtrig, dialogUtil, CopyPasteStrategyEnum.Merge);
		}
		return true;
	}

}
