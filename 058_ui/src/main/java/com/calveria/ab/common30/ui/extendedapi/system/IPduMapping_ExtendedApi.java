package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibex4multiplatform.DefaultValueElement;
import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.treeitems.IObjectRevealer;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Static helpers that build or edit IPduMapping and FrameMapping elements on a gateway through
 * dialogs. They also collect the SignalIPdus and signals that IPdu mappings use within a system.
 */
public class IPduMapping_ExtendedApi {

	/**
	 * Allows to create an IPduMapping instance in the current system.
	 * 
	 * @param swcToEcuMapping
	 *            a swcToEcuMapping object.
	 * @param commCluster
	 *            the Communication Cluster connected to the selected Ecu
	 *            Instance of the Swc To Ecu Mapping.
	 * @param targetPhyCh
	 *            Optional. Used to predefine the target physical channel.
	 * @param itemProvider
	 *            the object which is able to refresh the view after the
	 *            creation of the element.
	 * @param dialogUtil
	 *            the tool to interract with the user through dialog boxes.
	 * @return the new IPduMapping object if succeed, null if fail.
	 */
	public static IPduMapping createIPduMapping(final SwcToEcuMapping swcToEcuMapping, final CommunicationCluster commCluster,
			final PhysicalChannel targetPhyCh, final IObjectRevealer itemProvider, final DialogToolkit dialogUtil) {

		// Retrieve or create the gateway on the Ecu Instance of the Swc To Ecu Mapping
		final Gateway gateway = Gateway_ExtendedApi.getOrCreateGatewayOn(swcToEcuMapping.getEcuInstance(), swcToEcuMapping.getSystemMapping()
				.getSystem());

		// Prepare physical channels which can be used as source
		final List<PhysicalChannel> sourcePhysicalChannels = new ArrayList<PhysicalChannel>();
		// Only channels with at least one IPduTriggering are offered as a source. A cluster
		// without such channels gives an empty choice list, and the mandatory validator then
		// cannot be satisfied.
		for (final PhysicalChannel pc : commCluster.getPhysicalChannels()) {
			if (!pc.getIPduTriggerings().isEmpty()) {
				sourcePhysicalChannels.add(pc);
			}
		}
		// Choice field for source physical channel
		final ChoiceField<PhysicalChannel> fsourcePhysicalChannel = new ChoiceField<PhysicalChannel>("Source Physical Channel", null,
				sourcePhysicalChannels) {

			@Override
			public String getText(final PhysicalChannel element) {
				return element.getShortName();
			}
		};
		fsourcePhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for source frame triggering
		final ChoiceField<FrameTriggering> fsourceFrameTriggering = new DynamicChoiceField<FrameTriggering>("Source Frame Triggering filter") {

			@Override
			public String getText(final FrameTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<FrameTriggering> getDynamicValueRange() {
				// Recomputed each time the source channel changes, because refreshFor registers
				// it. With no channel chosen the list is empty.
				if (fsourcePhysicalChannel.getValue() != null) {
					return fsourcePhysicalChannel.getValue().getFrameTriggerings();
				}
				return Collections.emptyList();
			}

		}.refreshFor(fsourcePhysicalChannel);
		fsourceFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for source Ipdu Triggering
		final ChoiceField<IPduTriggering> fsourceIPduTriggering = new DynamicChoiceField<IPduTriggering>("Source IPdu Triggering") {
			@Override
			public String getText(final IPduTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<IPduTriggering> getDynamicValueRange() {
				// The frame triggering works as a filter. When one is chosen, only its IPdu
				// triggerings are offered. When none is chosen, every IPdu triggering of the
				// chosen channel is offered. With no channel chosen, the list is empty.
				if (fsourcePhysicalChannel.getValue() != null) {
					if (fsourceFrameTriggering.getValue() != null) {
						return FrameTriggering_ExtendedApi.getIPduTriggerings(fsourceFrameTriggering.getValue());
					} else {
						return fsourcePhysicalChannel.getValue().getIPduTriggerings();
					}
				}
				return Collections.emptyList();
			}

		}.refreshFor(fsourcePhysicalChannel).refreshFor(fsourceFrameTriggering);
		fsourceIPduTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		final HLine hline = new HLine();

		ChoiceField<IPduTriggering> ftargetIPduTriggering;

		if (targetPhyCh == null) {
			// Prepare physical channels which can be used as target

			final List<PhysicalChannel> targetPhysicalChannels = new ArrayList<PhysicalChannel>();
			// Only clusters that getChildren reports for this mapping are kept. That is, a
			// connector on one of their channels must belong to the mapping's ECU instance. The
			// components that getChildren also returns never match a cluster.
			final Collection<?> swcChildrens = getChildren(swcToEcuMapping);
			for (final CommunicationCluster cc : ARPackageUtil.getAllElements(swcToEcuMapping, CommunicationCluster.class)) {
				// Uses contains on the mixed cluster-and-component collection. A cluster outside
				// that collection contributes no target channels, even if ARPackageUtil finds it.
				if (swcChildrens.contains(cc)) {
					targetPhysicalChannels.addAll(cc.getPhysicalChannels());
				}
			}

			// Choice field for target physical channel
			final ChoiceField<PhysicalChannel> ftargetPhysicalChannel = new ChoiceField<PhysicalChannel>("Target Physical Channel", null,
					targetPhysicalChannels) {

				@Override
				public String getText(final PhysicalChannel element) {
					// Target channels can come from several clusters, so they are labelled with
					// name and path. Source channels all come from commCluster and use the short
					// name only.
					return IdentifiableUtil30.getNameAndPath(element);
				}
			};
			ftargetPhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// Choice field for target frame triggering
			final ChoiceField<FrameTriggering> ftargetFrameTriggering = new DynamicChoiceField<FrameTriggering>("Target Frame Triggering filter") {

				@Override
				public String getText(final FrameTriggering element) {
					return element.getShortName();
				}

				@Override
				protected List<FrameTriggering> getDynamicValueRange() {
					if (ftargetPhysicalChannel != null) {
						if (ftargetPhysicalChannel.getValue() != null) {
							return ftargetPhysicalChannel.getValue().getFrameTriggerings();
						}
					}
					return Collections.emptyList();
				}

			}.refreshFor(ftargetPhysicalChannel);
			ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// Choice field for target Ipdu Triggering
			ftargetIPduTriggering = new DynamicChoiceField<IPduTriggering>("Target IPdu Triggering") {
				@Override
				public String getText(final IPduTriggering element) {
					return element.getShortName();
				}

				@Override
				protected List<IPduTriggering> getDynamicValueRange() {
					if (ftargetPhysicalChannel.getValue() != null) {
						if (ftargetFrameTriggering.getValue() != null) {
							return FrameTriggering_ExtendedApi.getIPduTriggerings(ftargetFrameTriggering.getValue());
						} else {
							return ftargetPhysicalChannel.getValue().getIPduTriggerings();
						}
					}
					return Collections.emptyList();
				}

			}.refreshFor(ftargetPhysicalChannel).refreshFor(ftargetFrameTriggering);
			ftargetIPduTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// The hline separates the source fields from the target fields. Field values are read
			// only after openDialog returns.
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create IPdu Mapping", new IField[] { fsourcePhysicalChannel,
					fsourceFrameTriggering, fsourceIPduTriggering, hline, ftargetPhysicalChannel, ftargetFrameTriggering, ftargetIPduTriggering });
			@SuppressWarnings("unused")
			final FrameTriggering targetFrameTriggering = ftargetFrameTriggering.getValue();

		} else {
			// Covers the use of a predefined target physical channel
			// Choice field for target frame triggering
			final ChoiceField<FrameTriggering> ftargetFrameTriggering = new ChoiceField<FrameTriggering>("Target Frame Triggering filter", null,
					targetPhyCh.getFrameTriggerings()) {

				@Override
				public String getText(final FrameTriggering element) {
					return element.getShortName();
				}
			};
			ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// Choice field for target Ipdu Triggering
			ftargetIPduTriggering = new DynamicChoiceField<IPduTriggering>("Target IPdu Triggering") {
				@Override
				public String getText(final IPduTriggering element) {
					return element.getShortName();
				}

				@Override
				protected List<IPduTriggering> getDynamicValueRange() {
					// Without a chosen frame triggering, all IPdu triggerings of the predefined
					// channel are offered.
					if (ftargetFrameTriggering.getValue() != null) {
						return FrameTriggering_ExtendedApi.getIPduTriggerings(ftargetFrameTriggering.getValue());
					} else {
						return targetPhyCh.getIPduTriggerings();
					}
				}

			}.refreshFor(ftargetFrameTriggering);
			ftargetIPduTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create IPdu Mapping", new IField[] { fsourcePhysicalChannel,
					fsourceFrameTriggering, fsourceIPduTriggering, hline, ftargetFrameTriggering, ftargetIPduTriggering });
			@SuppressWarnings("unused")
			final FrameTriggering targetFrameTriggering = ftargetFrameTriggering.getValue();
		}

		// Both triggerings must be set for anything to be built. Otherwise the method returns null
		// and no mapping is created, but the gateway fetched or created at the start is kept.
		if ((fsourceIPduTriggering.getValue() != null) && (ftargetIPduTriggering.getValue() != null)) {
			// Create the instance with only the references
			final IPduMapping newIPduMapping = Autosar3xFactory.eINSTANCE.createIPduMapping();
			// Links the mapping to the gateway found or created on the ECU instance of
			// swcToEcuMapping before the dialog was opened.
			newIPduMapping.setGateway(gateway);

			// Set source IPduTriggering
			newIPduMapping.setSourceIPdu(Autosar3xFactory.eINSTANCE.createSourceIPduRef());
			newIPduMapping.getSourceIPdu().setSourceIPdu(fsourceIPduTriggering.getValue());

			// Set target IPduTriggering
			newIPduMapping.setTargetIPdu(Autosar3xFactory.eINSTANCE.createTargetIPduRef());
			newIPduMapping.getTargetIPdu().setTargetIPdu(ftargetIPduTriggering.getValue());

			// Fill the new source instance with all the default values at
			// 0xFF based on the source IPDU size
			newIPduMapping.getSourceIPdu().setDefaultValue(Autosar3xFactory.eINSTANCE.createPduMappingDefaultValue());
			int sourceIPduLengthBits = newIPduMapping.getSourceIPdu().getSourceIPdu().getIPdu().getLength();
			int sourceBytesNb = (sourceIPduLengthBits / 8);
			// Rounds the bit length up to whole bytes. For 12 bits, 12 / 8 = 1 and 1 * 8 < 12, so
			// 2 bytes are used. For 16 bits the result stays at 2, and a length of 0 adds no
			// default value elements.
			if ((sourceBytesNb * 8) < sourceIPduLengthBits) {
				sourceBytesNb++;
			}
			for (int i = 0; i < sourceBytesNb; i++) {
				final DefaultValueElement dve = Autosar3xFactory.eINSTANCE.createDefaultValueElement();
				newIPduMapping.getSourceIPdu().getDefaultValue().getDefaultValueElements().add(dve);
				// Positions are byte indexes counted from 0, so a 2-byte IPdu gets elements at
				// positions 0 and 1.
				dve.setElementPosition(i);
				dve.setElementByteValue(255);
			}

			// Fill the new target instance with all the default values at
			// 0xFF based on the source IPDU size
			newIPduMapping.getTargetIPdu().setDefaultValue(Autosar3xFactory.eINSTANCE.createPduMappingDefaultValue());
			int targetIPduLengthBits = newIPduMapping.getSourceIPdu().getSourceIPdu().getIPdu().getLength();
			int targetBytesNb = (targetIPduLengthBits / 8);
			if ((targetBytesNb * 8) < targetIPduLengthBits) {
				targetBytesNb++;
			}
			// Adds one default value element per byte counted above, with byte indexes starting at
			// 0.
			for (int i = 0; i < targetBytesNb; i++) {
				final DefaultValueElement dve = Autosar3xFactory.eINSTANCE.createDefaultValueElement();
				newIPduMapping.getTargetIPdu().getDefaultValue().getDefaultValueElements().add(dve);
				dve.setElementPosition(i);
				dve.setElementByteValue(255);
			}

			// Refresh the view
			if (itemProvider != null) {
				// Refreshes only when an itemProvider is given, since the parameter may be null.
				itemProvider.refresh();
				// Also refreshes the parent node so that the new element shows up in the view.
				itemProvider.refreshParent();
			}

			return newIPduMapping;
		}

		return null;
	}

	/**
	 * Allows to create an FrameMapping instance in the current system.
	 * 
	 * @param swcToEcuMapping
	 *            a swcToEcuMapping object.
	 * @param commCluster
	 *            the Communication Cluster connected to the selected Ecu
	 *            Instance of the Swc To Ecu Mapping.
	 * @param targetPhyCh
	 *            Optional. Used to predefine the target physical channel
	 * @param itemProvider
	 *            the object which is able to refresh the view after the
	 *            creation of the element.
	 * @param dialogUtil
	 *            the tool to interract with the user through dialog boxes.
	 * @return the new FrameMapping object.
	 */
	public static FrameMapping createFrameMapping(final SwcToEcuMapping swcToEcuMapping, final CommunicationCluster commCluster,
			final PhysicalChannel targetPhyCh, final IObjectRevealer itemProvider, final DialogToolkit dialogUtil) {

		// Retrieves or creates the gateway on the ECU instance before any dialog is shown.
		final Gateway gateway = Gateway_ExtendedApi.getOrCreateGatewayOn(swcToEcuMapping.getEcuInstance(), swcToEcuMapping.getSystemMapping()
				.getSystem());

		// Prepare physical channels which can be used as source
		final List<PhysicalChannel> sourcePhysicalChannels = new ArrayList<PhysicalChannel>();
		for (final PhysicalChannel pc : commCluster.getPhysicalChannels()) {
			if (!pc.getIPduTriggerings().isEmpty()) {
				sourcePhysicalChannels.add(pc);
			}
		}
		// Choice field for source physical channel
		final ChoiceField<PhysicalChannel> fsourcePhysicalChannel = new ChoiceField<PhysicalChannel>("Source Physical Channel", null,
				sourcePhysicalChannels) {

			@Override
			public String getText(final PhysicalChannel element) {
				return element.getShortName();
			}
		};
		fsourcePhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for source frame triggering
		final ChoiceField<FrameTriggering> fsourceFrameTriggering = new DynamicChoiceField<FrameTriggering>("Source Frame Triggering filter") {

			@Override
			public String getText(final FrameTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<FrameTriggering> getDynamicValueRange() {
				if (fsourcePhysicalChannel.getValue() != null) {
					return fsourcePhysicalChannel.getValue().getFrameTriggerings();
				}
				return Collections.emptyList();
			}

		}.refreshFor(fsourcePhysicalChannel);
		fsourceFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		final HLine hline = new HLine();

		// The Frame Triggering object where to store the chosen target
		FrameTriggering targetFrameTriggering = null;

		// Same two branches as createIPduMapping, without an IPdu triggering level. Only the
		// chosen frame triggering is kept.
		if (targetPhyCh == null) {
			// Prepare physical channels which can be used as target
			final List<PhysicalChannel> targetPhysicalChannels = new ArrayList<PhysicalChannel>();
			final Collection<?> swcChildrens = getChildren(swcToEcuMapping);
			for (final CommunicationCluster cc : ARPackageUtil.getAllElements(swcToEcuMapping, CommunicationCluster.class)) {
				if (swcChildrens.contains(cc)) {
					targetPhysicalChannels.addAll(cc.getPhysicalChannels());
				}
			}

			// Choice field for target physical channel
			final ChoiceField<PhysicalChannel> ftargetPhysicalChannel = new ChoiceField<PhysicalChannel>("Target Physical Channel", null,
					targetPhysicalChannels) {

				@Override
				public String getText(final PhysicalChannel element) {
					return IdentifiableUtil30.getNameAndPath(element);
				}
			};
			ftargetPhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// Choice field for target frame triggering
			final ChoiceField<FrameTriggering> ftargetFrameTriggering = new DynamicChoiceField<FrameTriggering>("Target Frame Triggering filter") {

				@Override
				public String getText(final FrameTriggering element) {
					return element.getShortName();
				}

				@Override
				protected List<FrameTriggering> getDynamicValueRange() {
					if (ftargetPhysicalChannel != null) {
						if (ftargetPhysicalChannel.getValue() != null) {
							return ftargetPhysicalChannel.getValue().getFrameTriggerings();
						}
					}
					return Collections.emptyList();
				}

			}.refreshFor(ftargetPhysicalChannel);
			ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create IPdu Mapping", new IField[] { fsourcePhysicalChannel,
					fsourceFrameTriggering, hline, ftargetPhysicalChannel, ftargetFrameTriggering });
			targetFrameTriggering = ftargetFrameTriggering.getValue();
		} else {
			// Covers the use of a predefined target physical channel
			// Choice field for target frame triggering
			final ChoiceField<FrameTriggering> ftargetFrameTriggering = new ChoiceField<FrameTriggering>("Target Frame Triggering filter", null,
					targetPhyCh.getFrameTriggerings()) {

				@Override
				public String getText(final FrameTriggering element) {
					return element.getShortName();
				}
			};
			ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create IPdu Mapping", new IField[] { fsourcePhysicalChannel,
					fsourceFrameTriggering, hline, ftargetFrameTriggering });
			targetFrameTriggering = ftargetFrameTriggering.getValue();
		}

		// Create the instance with only the references
		final FrameMapping newFrameMapping = Autosar3xFactory.eINSTANCE.createFrameMapping();
		newFrameMapping.setGateway(gateway);
		// The source frame triggering is read directly from its field. The target is taken from
		// whichever branch ran.
		newFrameMapping.setSourceFrame(fsourceFrameTriggering.getValue());
		newFrameMapping.setTargetFrame(targetFrameTriggering);

		// Refresh the view
		if (itemProvider != null) {
			itemProvider.refresh();
			itemProvider.refreshParent();
		}

		return newFrameMapping;
	}

	/**
	 * Returns the Communication Clusters connected to the Ecu Instance of the
	 * given Swc To Ecu Mapping, followed by its components.
	 * 
	 * @return the collection of connected Communication Clusters and mapped
	 *         components.
	 */
	public static Collection<?> getChildren(final SwcToEcuMapping swcToEcuMapping) {
		// The result holds clusters first, in the order of the system's fibex elements, followed
		// by the mapping's components.
		final List<ARObject> result = new ArrayList<ARObject>();

		// A cluster qualifies when any connector on any of its physical channels belongs to the
		// mapping's ECU instance.
		for (final FibexElement elt : swcToEcuMapping.getSystemMapping().getSystem().getFibexElements()) {
			if (elt instanceof CommunicationCluster) {
				final CommunicationCluster cc = (CommunicationCluster) elt;
				// ECU instances are collected per cluster, and each one is recorded only once.
				final List<EcuInstance> ecuInsts = new ArrayList<EcuInstance>();
				final List<CommunicationConnector> connectors = new ArrayList<CommunicationConnector>();
				for (final PhysicalChannel phyc : cc.getPhysicalChannels()) {
					connectors.addAll(PhysicalChannel_ExtendedApi.getConnectorsOn(phyc));
				}
				for (final CommunicationConnector conn : connectors) {
					if (!ecuInsts.contains(conn.getEcuInstance())) {
						ecuInsts.add(conn.getEcuInstance());
					}
				}
				if (ecuInsts.contains(swcToEcuMapping.getEcuInstance())) {
					result.add(cc);
				}
			}
		}

		result.addAll(swcToEcuMapping.getComponents());
		return result;
	}

	/**
	 * Modifies the source IPdu Triggering used in the given IPduMapping.
	 * 
	 * @param currentIPduMapping
	 *            the IPduMapping to edit.
	 */
	public static void editSourceIPduTriggering(final IPduMapping currentIPduMapping, final DialogToolkit dialogUtil) {
		// Creates the reference holder before the dialog so that it can be updated afterwards. The
		// holder stays in place even when no triggering is chosen.
		if (currentIPduMapping.getSourceIPdu() == null) {
			currentIPduMapping.setSourceIPdu(Autosar3xFactory.eINSTANCE.createSourceIPduRef());
		}

		// Candidates come from every cluster of every system that lists this mapping's gateway.
		// Otherwise the list is empty.
		final List<PhysicalChannel> sourcePhysicalChannels = computeCandidatePhysicalChannels(currentIPduMapping);

		// Choice field for source physical channel
		final ChoiceField<PhysicalChannel> fsourcePhysicalChannel = new ChoiceField<PhysicalChannel>("Source Physical Channel", null,
				sourcePhysicalChannels) {

			@Override
			public String getText(final PhysicalChannel element) {
				return element.getShortName();
			}
		};
		fsourcePhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for source frame triggering
		final ChoiceField<FrameTriggering> fsourceFrameTriggering = new DynamicChoiceField<FrameTriggering>("Source Frame Triggering filter") {

			@Override
			public String getText(final FrameTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<FrameTriggering> getDynamicValueRange() {
				if (fsourcePhysicalChannel.getValue() != null) {
					return fsourcePhysicalChannel.getValue().getFrameTriggerings();
				}
				return Collections.emptyList();
			}

		}.refreshFor(fsourcePhysicalChannel);
		fsourceFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for source Ipdu Triggering
		final ChoiceField<IPduTriggering> fsourceIPduTriggering = new DynamicChoiceField<IPduTriggering>("Source IPdu Triggering") {
			@Override
			public String getText(final IPduTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<IPduTriggering> getDynamicValueRange() {
				if (fsourcePhysicalChannel.getValue() != null) {
					if (fsourceFrameTriggering.getValue() != null) {
						return FrameTriggering_ExtendedApi.getIPduTriggerings(fsourceFrameTriggering.getValue());
					} else {
						return fsourcePhysicalChannel.getValue().getIPduTriggerings();
					}
				}
				return Collections.emptyList();
			}

		}.refreshFor(fsourcePhysicalChannel).refreshFor(fsourceFrameTriggering);
		fsourceIPduTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Choose a source IPdu Triggering", new IField[] { fsourcePhysicalChannel,
				fsourceFrameTriggering, fsourceIPduTriggering });

		// Update the source IPduTriggering used by the IPduMapping
		if (fsourceIPduTriggering.getValue() != null) {
			currentIPduMapping.getSourceIPdu().setSourceIPdu(fsourceIPduTriggering.getValue());
		}
	}

	/**
	 * Modifies the target IPdu Triggering used in the given IPduMapping.
	 * 
	 * @param currentIPduMapping
	 *            the IPduMapping to edit.
	 */
	public static void editTargetIPduTriggering(final IPduMapping currentIPduMapping, final DialogToolkit dialogUtil) {
		// Creates the reference holder before the dialog so that it can be updated afterwards. The
		// holder stays in place even when no triggering is chosen.
		if (currentIPduMapping.getTargetIPdu() == null) {
			currentIPduMapping.setTargetIPdu(Autosar3xFactory.eINSTANCE.createTargetIPduRef());
		}

		final List<PhysicalChannel> targetPhysicalChannels = computeCandidatePhysicalChannels(currentIPduMapping);

		// Choice field for target physical channel
		final ChoiceField<PhysicalChannel> ftargetPhysicalChannel = new ChoiceField<PhysicalChannel>("Target Physical Channel", null,
				targetPhysicalChannels) {

			@Override
			public String getText(final PhysicalChannel element) {
				return element.getShortName();
			}
		};
		ftargetPhysicalChannel.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for target frame triggering
		final ChoiceField<FrameTriggering> ftargetFrameTriggering = new DynamicChoiceField<FrameTriggering>("Target Frame Triggering filter") {

			@Override
			public String getText(final FrameTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<FrameTriggering> getDynamicValueRange() {
				if (ftargetPhysicalChannel.getValue() != null) {
					return ftargetPhysicalChannel.getValue().getFrameTriggerings();
				}
				return Collections.emptyList();
			}

		}.refreshFor(ftargetPhysicalChannel);
		ftargetFrameTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Choice field for target Ipdu Triggering
		final ChoiceField<IPduTriggering> ftargetIPduTriggering = new DynamicChoiceField<IPduTriggering>("Target IPdu Triggering") {
			@Override
			public String getText(final IPduTriggering element) {
				return element.getShortName();
			}

			@Override
			protected List<IPduTriggering> getDynamicValueRange() {
				if (ftargetPhysicalChannel.getValue() != null) {
					if (ftargetFrameTriggering.getValue() != null) {
						return FrameTriggering_ExtendedApi.getIPduTriggerings(ftargetFrameTriggering.getValue());
					} else {
						return ftargetPhysicalChannel.getValue().getIPduTriggerings();
					}
				}
				return Collections.emptyList();
			}

		}.refreshFor(ftargetPhysicalChannel).refreshFor(ftargetFrameTriggering);
		ftargetIPduTriggering.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Choose a target IPdu Triggering", new IField[] { ftargetPhysicalChannel,
				ftargetFrameTriggering, ftargetIPduTriggering });

		// Update the target IPduTriggering used by the IPduMapping
		if (ftargetIPduTriggering.getValue() != null) {
			currentIPduMapping.getTargetIPdu().setTargetIPdu(ftargetIPduTriggering.getValue());
		}
	}

	/**
	 * Returns the list of all PhysicalChannels of the Communication Clusters
	 * found in the systems which reference the gateway of the given
	 * IPduMapping.
	 * 
	 * @param currentIPduMapping
	 *            the current edited IPduMapping
	 * @return the list of candidate PhysicalChannels if any, an empty list
	 *         otherwise.
	 */
	private static List<PhysicalChannel> computeCandidatePhysicalChannels(final IPduMapping currentIPduMapping) {

		final List<PhysicalChannel> physicalChannels = new ArrayList<PhysicalChannel>();

		// Retrieve the systems linked to the gateway of the
		// IPduMapping
		final List<autosar3x.system.System> systems = new ArrayList<autosar3x.system.System>();
		for (final autosar3x.system.System sys : ARPackageUtil.getAllElements(currentIPduMapping, autosar3x.system.System.class)) {
			for (final FibexElement fe : sys.getFibexElements()) {
				// Compares by identity against the gateway. A system is added once, however many
				// of its elements match.
				if ((fe == currentIPduMapping.getGateway()) && !systems.contains(sys)) {
					systems.add(sys);
				}
			}
		}

		// Get candidate physical channels for the gateway from all systems
		// related
		for (final autosar3x.system.System sys : systems) {
			for (final FibexElement fe : sys.getFibexElements()) {
				if (fe instanceof CommunicationCluster) {
					physicalChannels.addAll(((CommunicationCluster) fe).getPhysicalChannels());
				}
			}
		}
		return physicalChannels;
	}

	/**
	 * Returns the list of signals which are referenced by the SignalIPdus of
	 * the IPduMapping instances of the Gateways referenced by the given
	 * system.
	 * 
	 * @param sys
	 *            the current system from which we are looking for signals.
	 * @return the list of signals referenced from current model.
	 */
	public static List<AbstractSignal> getSignalsUsedByIPduMappings(final autosar3x.system.System sys) {
		final List<AbstractSignal> signals = new ArrayList<AbstractSignal>();
		// The SignalIPdus come from the source and target references of every IPdu mapping on the
		// system's gateways.
		final List<SignalIPdu> signalIPdus = getSignalIPdusUsedByIPduMappings(sys);

		// Get all signals from SignalIPDUs returned
		for (final SignalIPdu sigipdu : signalIPdus) {
			for (final ISignalToIPduMapping map : sigipdu.getSignalToPduMappings()) {
				// Mappings without a signal, or whose signal has no system signal, are skipped.
				if ((map.getSignal() != null) && (map.getSignal().getSystemSignal() != null)) {
					signals.add(map.getSignal().getSystemSignal());
				}
			}
		}

		return signals;
	}

	/**
	 * Returns the list of SignalIPdu instances which are related to the
	 * IPduMapping instances connected to the given system.
	 * 
	 * @param sys
	 *            the current system.
	 * @return the list of related SignalIPDUs.
	 */
	public static List<SignalIPdu> getSignalIPdusUsedByIPduMappings(final autosar3x.system.System sys) {

		final List<SignalIPdu> signalIPdus = new ArrayList<SignalIPdu>();
		final List<IPduMapping> ipduMappings = new ArrayList<IPduMapping>();

		// Get all IPDU Mappings used from current system
		for (final Gateway gtw : System_ExtendedApi.getGateways(sys)) {
			ipduMappings.addAll(gtw.getIPduMappings());
		}

		// Get all SignalIPDUs used by the IPDU Mappings
		for (final IPduMapping map : ipduMappings) {
			// Only references whose IPdu is a SignalIPdu count. Missing references or other IPdu
			// kinds are skipped.
			if ((map.getSourceIPdu() != null) && (map.getSourceIPdu().getSourceIPdu() != null)
					&& (map.getSourceIPdu().getSourceIPdu().getIPdu() instanceof SignalIPdu)) {
				final SignalIPdu signalIPdu = (SignalIPdu) map.getSourceIPdu().getSourceIPdu().getIPdu();
				signalIPdus.add(signalIPdu);
			}

			// The target is checked independently of the source. An IPdu used on both sides, or by
			// several mappings, is added more than once.
			if ((map.getTargetIPdu() != null) && (map.getTargetIPdu().getTargetIPdu() != null)
					&& (map.getTargetIPdu().getTargetIPdu().getIPdu() instanceof SignalIPdu)) {
				final SignalIPdu signalIPdu = (SignalIPdu) map.getTargetIPdu().getTargetIPdu().getIPdu();
				signalIPdus.add(signalIPdu);
			}

		}

		return signalIPdus;
	}

	/**
	 * Returns the list of system signals which are only used by the IPdu
	 * mappings. They do not appear in any other SignalIPDU.
	 * 
	 * @param sys
	 *            the current system.
	 * @return the list of system signals used only by IPdu mappings.
	 */
	public static List<SystemSignal> getSystemSignalsUsedOnlyByIPduMappings(final autosar3x.system.System sys) {
		final List<SystemSignal> signals = new ArrayList<SystemSignal>();

		// Iterate over all SystemSignal used by the IPDU Mappings
		for (final AbstractSignal sig : getSignalsUsedByIPduMappings(sys)) {
			if (sig instanceof SystemSignal) {
				signals.add((SystemSignal) sig);
			}
		}

		// Any signal also carried by a SignalIPdu that no IPdu mapping references is removed from
		// the result.
		final List<SignalIPdu> signalIPdusUsedByIPduMappings = getSignalIPdusUsedByIPduMappings(sys);
		for (final SignalIPdu sigipdu : ARPackageUtil.getAllElements(sys, SignalIPdu.class)) {
			if (!signalIPdusUsedByIPduMappings.contains(sigipdu)) { // exclude
				// SignalIPDUs
				// referenced
				// by
				// IPduMapping
				// instances
				for (final ISignalToIPduMapping map : sigipdu.getSignalToPduMappings()) {
					if ((map.getSignal() != null) && (map.getSignal().getSystemSignal() != null)
							&& (map.getSignal().getSystemSignal() instanceof SystemSignal) && signals.contains(map.getSignal().getSystemSignal())) {
						signals.removeAll(Collections.singleton(map.getSignal().getSystemSignal()));
					}
				}
			}
		}

		return signals;
	}

	/**
	 * Returns the list of system signal groups which are only used by the IPdu
	 * mappings. They do not appear in any other SignalIPDU.
	 * 
	 * @param sys
	 *            the current system.
	 * @return the list of system signal groups used only by IPdu mappings.
	 */
	public static List<SystemSignalGroup> getSystemSignalGroupsUsedOnlyByIPduMappings(final autosar3x.system.System sys) {
		final List<SystemSignalGroup> signals = new ArrayList<SystemSignalGroup>();

		// Iterate over all SystemSignalGroup used by the IPDU Mappings
		for (final AbstractSignal sig : getSignalsUsedByIPduMappings(sys)) {
			if (sig instanceof SystemSignalGroup) {
				signals.add((SystemSignalGroup) sig);
			}
		}

		// Any group also carried by a SignalIPdu that no IPdu mapping references is removed from
		// the result.
		final List<SignalIPdu> signalIPdusUsedByIPduMappings = getSignalIPdusUsedByIPduMappings(sys);
		for (final SignalIPdu sigipdu : ARPackageUtil.getAllElements(sys, SignalIPdu.class)) {
			if (!signalIPdusUsedByIPduMappings.contains(sigipdu)) { // exclude
				// SignalIPDUs
				// referenced
				// by
				// IPduMapping
				// instances
				for (final ISignalToIPduMapping map : sigipdu.getSignalToPduMappings()) {
					if ((map.getSignal() != null) && (map.getSignal().getSystemSignal() != null)
							&& (map.getSignal().getSystemSignal() instanceof SystemSignalGroup) && signals.contains(map.getSignal().getSystemSignal())) {
						signals.removeAll(Collections.singleton(map.getSignal().getSystemSignal()));
					}
				}
			}
		}

		return signals;
	}

}
