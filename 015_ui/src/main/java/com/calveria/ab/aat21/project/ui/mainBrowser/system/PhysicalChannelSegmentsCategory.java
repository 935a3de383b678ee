/*
 * Adds a "Segments" folder under each physical channel node that lists the channel's physical
 * medium segments and offers a dialog to create one. The dialog draws its choices from the
 * channel's communication cluster topology: connectors from every ECU instance, and every hub. The
 * new segment is linked to the chosen connector and optional hub, then appended to the channel's
 * segment list.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.PhysicalMediumSegmentPhysicalMediumTypeEnum;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.system.PhysicalChannelPhysicalChannelsItem" })
public class PhysicalChannelSegmentsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PhysicalChannelSegmentsCategory";

	@Override
	public Collection<?> getChildren(Object physicalChannelObject) {
		PhysicalChannel physicalChannel = (PhysicalChannel) physicalChannelObject;
		return physicalChannel.getPhysicalSegments();
	}

	@Override
	public List<IAction> getActions(Object physicalChannelObject) {
		return Arrays.asList(action(
				"Create Physical Medium Segment",
				"createPhysicalMediumSegment"));
	}

	// Data lines and medium type are copied from the dialog into the new segment whether or not a
	// connector was chosen. The segment is attached to the channel only when the connector check
	// passes.
	public void createPhysicalMediumSegment(
			PhysicalChannel currentPhysicalChannel)
			throws OperationCanceledException {

		PhysicalMediumSegment newPhysicalMediumSegment = TopologyFactory.eINSTANCE
				.createPhysicalMediumSegment();

		List<Connector> connectors = new ArrayList<Connector>();
		List<Hub> hubs = new ArrayList<Hub>();

		Connector temp = null;
		Hub temp2 = null;

		// Both loops walk the same topology element list, so the choices keep the model's order:
		// for example, ECU A with connectors a1 and a2 followed by ECU B with b1 gives a1, a2, b1.
		for (TopologyElement te : currentPhysicalChannel.getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof ECUInstance) {
				connectors.addAll(((ECUInstance) te).getConnectors());
			}
		}

		for (TopologyElement te : currentPhysicalChannel.getCommunicationCluster().getSystemTopologyType().getTopologyElements()) {
			if (te instanceof Hub) {
				hubs.add((Hub) te);
			}
		}

		// temp is still null here, so the field opens with no connector preselected.
		ChoiceField<Connector> fECUinstanceconnectors = new ChoiceField<Connector>(
				"ECU instance connectors", temp, connectors) {
			@Override
			public String getText(Connector e) {
				return getDialogUtil().print(e);
			}

			@Override
			public IMessageProvider validate() {
				// The "Field is mandatory" error is added only if the base validation reported
				// nothing, the field is not optional and no value is chosen.
				IMessageProvider msg = super.validate();
				if (msg == null) {
					if ((optional == false && value == null)) {
						msg = new IMessageProvider() {
							public String getMessage() {
								return "Field is mandatory";
							}

							public int getMessageType() {
								return IMessageProvider.ERROR;
							}
						};
					}
				}

				return msg;
			}
		};

		// A NotNullValidator is also attached, so a missing connector is reported by it as well as
		// by the overridden validate.
		fECUinstanceconnectors
				.setValidator((IValueValidator) new NotNullValidator(
						"Connector is mandatory", IMessageProvider.ERROR));

		ChoiceField<Hub> fHubs = new ChoiceField<Hub>("hubs", temp2, hubs) {
			@Override
			public String getText(Hub e) {
				return getDialogUtil().print(e);
			}
		};

		// Data lines start empty, are checked by an integer validator and may be left blank.
		TextField fPhysicalMediumDataLines = new TextField(
				"physical medium data lines", "", DialogUtils.getIntegerValidator());
		fPhysicalMediumDataLines.setOptional(true);

		// Defaults to the medium type that a freshly created segment carries; the user must keep a
		// value, since setOptional(false) follows.
		ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum> fPhysicalMediumType = new ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum>(
				"physical medium type",
				newPhysicalMediumSegment.getPhysicalMediumType(),
				PhysicalMediumSegmentPhysicalMediumTypeEnum.VALUES) {
			@Override
			public String getText(PhysicalMediumSegmentPhysicalMediumTypeEnum p) {
				return p.toString();
			}
		};
		fPhysicalMediumType.setOptional(false);

		openDialog(CREATE_DLG, "Create Physical Medium Segment",
				new IField[] { fECUinstanceconnectors, fHubs,
						fPhysicalMediumDataLines, fPhysicalMediumType });

		temp = fECUinstanceconnectors.getValue();
		temp2 = fHubs.getValue();

		newPhysicalMediumSegment.setPhysicalMediumDataLines(fPhysicalMediumDataLines.getIntegerValue());
		newPhysicalMediumSegment.setPhysicalMediumType((fPhysicalMediumType.getValue()));

		// Whether the segment is created depends only on Ops.SOME applied to the chosen connector;
		// the hub plays no part in this decision.
		boolean val = Ops.SOME(temp);

		if (val) {
			newPhysicalMediumSegment.getConnectedEcus().add(temp);
			// The hub is optional; with none chosen the segment has connected ECUs only.
			if (temp2 != null) {
				newPhysicalMediumSegment.getConnectedHubs().add(temp2);
			}

			currentPhysicalChannel.getPhysicalSegments().add(newPhysicalMediumSegment);
			showObjectsInView(Collections.singleton(newPhysicalMediumSegment));
		} else {
			// On this branch the segment is discarded and only an info message is shown.
			Ops.INFO("missing ECU instance port : action canceled");
		}
	}

	public String getImageName(Object elt) {
		return "/icons/full/obj16/Folder.gif";
	}

	// Fixed folder label; the channel itself is labelled by its own item.
	@Override
	public String getText(Object object) {
		return "Segments";
	}


}
