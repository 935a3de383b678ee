/*
 * Tree node for a PhysicalChannel whose children are the ECU instances on it, with an action that
 * connects one more ECU instance to the channel. connectEcuInstance builds a dialog in which the
 * user picks an existing ECU instance or asks for a new one, and selects frame triggerings of the
 * channel. After the dialog it creates a connector and a cluster-specific communication controller
 * on that ECU and gives the connector default ports. It then adds the connector's IN ports to the
 * chosen triggerings and their nested IPdu and signal triggerings, reveals the channel and
 * refreshes the parent container.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.CommunicationConnector_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PhysicalChannelItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((PhysicalChannel) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		return PhysicalChannel_ExtendedApi.getEcuInstancesOn(physicalChannel);
	}


	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(action("Connect Ecu Instance", "connectEcuInstance"));
	}

	public void connectEcuInstance(PhysicalChannel current) throws OperationCanceledException {
		// Candidates are all EcuInstances in the package of the channel's cluster, minus those
		// already on this channel, so a connected ECU is not offered again.
		ARPackage currentPackage = current.getCommunicationCluster().getARPackage();
		final List<EcuInstance> ecuInstances = ARPackageUtil.getAllElements(currentPackage, EcuInstance.class);
		ecuInstances.removeAll(PhysicalChannel_ExtendedApi.getEcuInstancesOn(current));
		// ui
		TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil30.getIdentifiables(currentPackage));
		fShortName.setEnabled(false);
		fShortName.setOptional(true);
		HLine fline = new HLine();
		final CheckBoxField fCreateEcuInstance = new CheckBoxField("Create an EcuInstance");
		final ChoiceField<String> linCommunicationType = new ChoiceField<String>("Lin Type", "MASTER", Arrays.asList("MASTER", "SLAVE"));
		ChoiceField<EcuInstance> fEcuInstance = new AbstractDialogTreeItem.DynamicChoiceField<EcuInstance>("Ecu instances") {
			
			@Override
			protected List<EcuInstance> getDynamicValueRange() {
				// Recomputed when the checkbox changes, through refreshFor. Checking it disables
				// the ECU choice and makes it optional, makes the short name required and enables
				// it together with the LIN type; unchecking reverses all of this. The returned
				// range is always the candidate list computed above.
				if(fCreateEcuInstance.getValue()) {
					setEnabled(false);
					setOptional(true);
					fShortName.setEnabled(true);
					fShortName.setOptional(false);
					linCommunicationType.setEnabled(true);
				} else {
					setEnabled(true);
					setOptional(false);
					fShortName.setEnabled(false);
					fShortName.setOptional(true);
					linCommunicationType.setEnabled(false);
				}
				return ecuInstances;
			}
		}.refreshFor(fCreateEcuInstance);
		
		// Preselected with every frame triggering of the channel; the user removes those that
		// should not receive the new IN ports.
		ListField<FrameTriggering> frameTriggeringField = new ListField<FrameTriggering>("Frame Triggerings to propagate", current.getFrameTriggerings()) {
			@Override
			public String getText(FrameTriggering element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		frameTriggeringField.setNumLines(8);

		new ListFieldStandardActions<FrameTriggering>(frameTriggeringField) {

			@Override
			public List<FrameTriggering> addElements() {
				List<FrameTriggering> list = new ArrayList<FrameTriggering>();
				list.addAll(current.getFrameTriggerings());
				list.removeAll(frameTriggeringField.getValue());
				DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {

					@Override
					public String getText(Object element) {
						return PrintService.instance.print(element);
					}
				};
				try {
					List<FrameTriggering> result = PhysicalChannelItem.this.dialogUtil.inputfrommlistp(list, "Add Frame Triggerings",
							lab);
					if (result != null) {
						return result;
					}
				} catch (OperationCanceledException e) {
					return Collections.<FrameTriggering> emptyList();
				}
				return Collections.<FrameTriggering> emptyList();
			}

			@Override
			public boolean canAdd() {
				List<FrameTriggering> list = new ArrayList<FrameTriggering>();
				list.addAll(current.getFrameTriggerings());
				list.removeAll(frameTriggeringField.getValue());
				return !list.isEmpty();
			}
		}.addAddButton().addRemoveButton().addDoubleClickAction();

		frameTriggeringField.setNumLines(6);
		frameTriggeringField.setMultiple(true);

		// documentation
		Documentation_ExtendedApi.installFor(frameTriggeringField, FrameTriggering.class, "framePorts");
		
		// LIN clusters also show the master/slave choice, which later decides the controller
		// class.
		if (current.getCommunicationCluster() instanceof LinCluster) {
			openDialog(CREATE_DLG, "Connect Ecu Instance", new IField[] {
				fEcuInstance,
				fline,
				fCreateEcuInstance,
				fShortName,
				linCommunicationType,
				fline,
				frameTriggeringField
			});
		} else {
			openDialog(CREATE_DLG, "Connect Ecu Instance", new IField[] {
				fEcuInstance,
				fline,
				fCreateEcuInstance,
				fShortName,
				fline,
				frameTriggeringField
			});
		}

		// computation
		EcuInstance ecuInstance = null;
		// With the checkbox set, a new EcuInstance is created from the entered short name, given
		// identifiers and added to the package of the channel's cluster; otherwise the selected
		// existing instance is used.
		if(fCreateEcuInstance.getValue()) {
			ecuInstance = Autosar3xFactory.eINSTANCE.createEcuInstance();
			ecuInstance.setShortName(fShortName.getValue());
			IdentifiableUtil30.computeIdentifiers(ecuInstance);
			currentPackage.getElements().add(ecuInstance);
		} else {
			ecuInstance = fEcuInstance.getValue();
		}
		CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();
		// Both names below are checked by computeValidShortname against the ECU's existing
		// connectors and controllers; for channel "ch0" they start as "cc_ch0" and "ctl_ch0".
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.addAll(ecuInstance.getConnectors());
		elements.addAll(ecuInstance.getCommControllers());
		connector.setShortName(IdentifiableUtil30.computeValidShortname("cc_" + current.getShortName(), elements));
		connector.setChannel(current);
		connector.setEcuInstance(ecuInstance);
		CommunicationController controller = null;
		// The controller class follows the cluster type: CAN, FlexRay, LIN slave when "SLAVE" was
		// chosen, LIN master for any other LIN choice, and a generic controller for any other
		// cluster.
		if (current.getCommunicationCluster() instanceof CanCluster) {
			controller = Autosar3xFactory.eINSTANCE.createCanCommunicationController();
		} else if (current.getCommunicationCluster() instanceof FlexrayCluster) {
			controller = Autosar3xFactory.eINSTANCE.createFlexrayCommunicationController();
		} else if (current.getCommunicationCluster() instanceof LinCluster) {
			if("SLAVE".equals(linCommunicationType.getValue())) {
				controller = Autosar3xFactory.eINSTANCE.createLinSlave();
			} else {
				controller = Autosar3xFactory.eINSTANCE.createLinMaster();
			}
		} else {
			controller = Autosar3xFactory.eINSTANCE.createCommunicationController();
		}
		controller.setShortName(IdentifiableUtil30.computeValidShortname("ctl_" + current.getShortName(), elements));
		ecuInstance.getCommControllers().add(controller);
		connector.setCommController(controller);
		// Default ports are created before the loop below, which reads the connector's IN frame,
		// IPdu and signal ports.
		CommunicationConnector_ExtendedApi.createDefaultPorts(connector, ecuInstance);

		String message = "";
		// Each selected frame triggering gets the connector's IN frame ports, each IPdu triggering
		// inside it gets the IN IPdu ports, and each signal triggering inside those gets the IN
		// signal ports. The name and path of each frame triggering are collected for the summary.
		for (FrameTriggering ft : frameTriggeringField.getValue()) {
			ft.getFramePorts().addAll(CommunicationConnector_ExtendedApi.getFramePorts(connector, communicationDirectionType.IN));
			message += "\n" + IdentifiableUtil30.getNameAndPath(ft);
			for (IPduTriggering ipdutrig : FrameTriggering_ExtendedApi.getIPduTriggerings(ft)) {
				ipdutrig.getIPduPorts().addAll(CommunicationConnector_ExtendedApi.getIPduPorts(connector, communicationDirectionType.IN));
				for (ISignalTriggering sigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(ipdutrig)) {
					sigtrig.getISignalPorts().addAll(CommunicationConnector_ExtendedApi.getSignalPorts(connector, communicationDirectionType.IN));
				}
			}
		}

		// The summary appears only when at least one triggering was selected; two selections give
		// the heading line followed by two name-and-path lines.
		if (!frameTriggeringField.getValue().isEmpty()) {
			message = "Ports IN have been propagated in the following FrameTriggerings and their sub hierarchy:\n" + message;
			dialogUtil.info(message);
		}
		
		showObjectsInView(Collections.singleton(current));
		refreshContainer(getParentValue(1));
	}

	
}
