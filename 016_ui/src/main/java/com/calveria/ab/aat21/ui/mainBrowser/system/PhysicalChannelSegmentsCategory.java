/*
 * Shows the physical medium segments of a physical channel as its tree children and offers one
 * action that builds a new segment through a dialog. The creation method gathers the connectors of
 * every ECU instance, and every hub, from the topology of the channel's communication cluster. It
 * offers them in a dialog together with a data-line count and a medium type, then fills the new
 * segment from the dialog values. The segment is attached to the channel and shown in the view
 * only when a connector was chosen; otherwise an info message is issued and the segment stays
 * outside the model.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.PhysicalMediumSegmentPhysicalMediumTypeEnum;
import autosar21.system.topology.TopologyElement;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PhysicalChannelSegmentsCategory extends AbstractItem {

	/**
	 * Returns the channel's own segment list rather than a snapshot, and the unchecked cast means
	 * the tree must pass a PhysicalChannel here.
	 */
	public Collection<?> getChildren(Object physicalChannelObject) {

		final PhysicalChannel physicalChannel = (PhysicalChannel) physicalChannelObject;
		return physicalChannel.getPhysicalSegments();

	}

	public List<IAction> getActions(Object physicalChannelObject) {
		// The second argument is the name of the handler method below as a string, so renaming
		// that method means changing this string too.
		return Arrays.asList(action("Create Physical Medium Segment",
				"createPhysicalMediumSegment"));
	}

	public void createPhysicalMediumSegment(
			final PhysicalChannel currentPhysicalChannel)
			throws OperationCanceledException {
		// The segment is created before the dialog so that its default medium type can preselect
		// the type field; if no connector is chosen later, it is never added to the channel.
		final PhysicalMediumSegment newPhysicalMediumSegment = TopologyFactory.eINSTANCE
				.createPhysicalMediumSegment();

		final List<Connector> connectors = new ArrayList<Connector>();
		final List<Hub> hubs = new ArrayList<Hub>();

		Connector selectedConnector = null;
		Hub selectedHub = null;

		// Both loops walk the same topology element list: this pass gathers the connectors of each
		// ECU instance, and the next pass gathers the hubs.
		for (final TopologyElement te : currentPhysicalChannel
				.getCommunicationCluster().getSystemTopologyType()
				.getTopologyElements()) {
			if (te instanceof ECUInstance) {
				connectors.addAll(((ECUInstance) te).getConnectors());
			}
		}

		for (final TopologyElement te : currentPhysicalChannel
				.getCommunicationCluster().getSystemTopologyType()
				.getTopologyElements()) {
			if (te instanceof Hub) {
				hubs.add((Hub) te);
			}
		}

		// The anonymous subclass labels each connector through dialogUtil and adds a mandatory
		// check on top of the inherited validation.
		final ChoiceField<Connector> fECUinstanceconnectors = new ChoiceField<Connector>(
				"ECU instance connectors", selectedConnector, connectors) {
			@Override
			public String getText(final Connector e) {
				return dialogUtil.print(e);
			};

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// The error is produced only when the inherited check found nothing, the field is
				// not optional and no connector is selected.
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};

		// A NotNullValidator is also set, so an empty connector choice is reported with this
		// message.
		fECUinstanceconnectors.setValidator(new NotNullValidator(
				"Connector is mandatory", IMessageProvider.ERROR));

		// The hub field gets no validator and is not marked mandatory, so a segment may be created
		// with no hub.
		final ChoiceField<Hub> fHubs = new ChoiceField<Hub>("hubs",
				selectedHub, hubs) {
			@Override
			public String getText(final Hub e) {
				return dialogUtil.print(e);
			};
		};

		final TextField fPhysicalMediumDataLines = new TextField(
				"physical medium data lines", "",
				DialogUtils.getIntegerValidator());
		// The data-line count may be left empty; when filled, the integer validator checks it.
		fPhysicalMediumDataLines.setOptional(true);

		final ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum> fPhysicalMediumType = new ChoiceField<PhysicalMediumSegmentPhysicalMediumTypeEnum>(
				"physical medium type",
				newPhysicalMediumSegment.getPhysicalMediumType(),
				PhysicalMediumSegmentPhysicalMediumTypeEnum.VALUES) {
			@Override
			public String getText(
					final PhysicalMediumSegmentPhysicalMediumTypeEnum p) {
				return p.toString();

			};
		};
		// The medium type is required, and it starts from the new segment's default value.
		fPhysicalMediumType.setOptional(false);

		// The fields are read only after the dialog returns, in the order they were passed here.
		openDialog(CREATE_DLG, "Create Physical Medium Segment",
				new IField[] { fECUinstanceconnectors, fHubs,
						fPhysicalMediumDataLines, fPhysicalMediumType });

		selectedConnector = fECUinstanceconnectors.getValue();
		selectedHub = fHubs.getValue();
		newPhysicalMediumSegment.setPhysicalMediumDataLines(fPhysicalMediumDataLines
				.getIntegerValue());
		newPhysicalMediumSegment
				.setPhysicalMediumType(fPhysicalMediumType.getValue());

		// The segment is committed only when this check on the chosen connector passes; otherwise
		// nothing in the model changes.
		boolean hasConnector = Ops.SOME(selectedConnector);
		if (hasConnector) {

			newPhysicalMediumSegment.getConnectedEcus().add(selectedConnector);
			// A hub is optional, so a null choice simply leaves the connected-hub list empty.
			if (selectedHub != null) {
				newPhysicalMediumSegment.getConnectedHubs().add(selectedHub);
			}

			// Adding to the channel's list is what puts the segment into the model, so it comes
			// after all references are set.
			currentPhysicalChannel.getPhysicalSegments().add(
					newPhysicalMediumSegment);

			showObjectsInView(Collections.singleton(newPhysicalMediumSegment));
		} else {
			Ops.INFO("missing ECU instance port : action canceled");
		}
	}
}
