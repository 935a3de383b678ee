/*
 * Main tree item for an EcuInstance. Its children are the physical channels the instance is on,
 * and it offers two context actions: one wires the instance to a further channel, the other
 * recomputes its com processing period. Connecting builds a new CommunicationConnector and lets
 * the user pick an unconnected channel, a LIN role and the frame triggerings to carry. It then
 * hands all of these to PhysicalChannel_ExtendedApi and refreshes the view. Two further public
 * methods build a communication controller or a connector through their own dialogs. Deletion
 * depends on tree position: under a physical channel it only detaches the instance from that
 * channel.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { "default" }, extendedClasses = EcuInstance.class)
public class ECUInstanceItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ECUInstanceItem";

	public boolean isSortedAlphabetically() {
		return true;
	}

	@Override
	public String getText(Object object)
	{
		return ((EcuInstance) object).getShortName();
	}

	// The physical channels the instance is on are copied into a new list, so the returned list is
	// independent of EcuInstance_ExtendedApi's result.
	public Collection<?> getChildren(Object object)
	{

		EcuInstance ecuInst = (EcuInstance) object;
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.addAll(EcuInstance_ExtendedApi.getPhysicalChannelsOn(ecuInst));
		return elements;
	}

	// Each action's second argument is the name of a public method below that takes the
	// EcuInstance. The two offered are connectToPhysicalChannel and computeComProcessingPeriod.
	@Override
	public List<IAction> getActions(Object aUTOSARObject)
	{
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Connect To Physical Channel", "connectToPhysicalChannel"));
		actions.add(action("Compute Com Processing Period", "computeComProcessingPeriod"));
		return actions;
	}

	public void computeComProcessingPeriod(
		EcuInstance ecuinst)
	{

		EcuInstance_ExtendedApi.computeComProcessingPeriod(ecuinst);

	}

	public void createCommunicationController(
		EcuInstance current)
	{

		// The controller is created first so the dialog can read its default short name. It gets
		// its final name and owner only after openDialog returns.
		CommunicationController controller = Autosar3xFactory.eINSTANCE.createCommunicationController();

		TextField fShortName = UiUtil.createShortNameTextField(
			controller.getShortName(),
			IdentifiableUtil30.getIdentifiables(current));

		ShortNameCompositeField shortNameAndPackageFields =
			new ShortNameCompositeField(controller, current, fShortName, this);

		getDialogUtil().openDialog(CREATE_DLG, "Create Communication Controller",
			new IField[]
			{
				shortNameAndPackageFields
			});
		
		controller.setShortName(shortNameAndPackageFields.getValue());
		controller.setEcuInstance(current);

	}

	public void createCommunicationConnector(
		EcuInstance current)
	{

		CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();

		// Channels come from the whole ARPackage of the instance, not only the ones it is already
		// on; controllers come from the instance itself.
		List<PhysicalChannel> phyChannels = ARPackageUtil.getAllElementsIn(current.getARPackage(), PhysicalChannel.class);
		List<CommunicationController> comControllers = current.getCommControllers();

		TextField fShortName = UiUtil.createShortNameTextField(
			connector.getShortName(),
			IdentifiableUtil30.getIdentifiables(current));

		ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>("physical channel")
		{
			@Override
			public String getText(PhysicalChannel element)
			{
				return element.getShortName();
			}

			protected List<PhysicalChannel> getDynamicValueRange()
			{
				return phyChannels;
			}
		};

		// Checked by default, so unless the user clears it a new controller is made and the
		// existing-controller choice is not used.
		final CheckBoxField fCreateComController =
			new CheckBoxField("create a Communication Controller", true);

		ChoiceField<CommunicationController> fComControllers =
			new DynamicChoiceField<CommunicationController>("communication controller")
			{

				@Override
				public String getText(CommunicationController element)
				{
					return element.getShortName();
				}

				// Tied to the checkbox through refreshFor. Checked disables the controller choice
				// and makes it optional; cleared enables it and makes it mandatory. Either way the
				// value range is the instance's controllers.
				protected List<CommunicationController> getDynamicValueRange()
				{
					if (fCreateComController.getValue())
					{
						setEnabled(false);
						setOptional(true);
					}
					else
					{
						setEnabled(true);
						setOptional(false);
					}

					return comControllers;
				}
			}.refreshFor(fCreateComController);

		getDialogUtil().openDialog(CREATE_DLG, "Create Communication Connector",
			new IField[]
			{
				fShortName,
				fPhysicalChannel,
				fCreateComController,
				fComControllers
			});
	
		
		connector.setShortName(fShortName.getValue());
		connector.setChannel(fPhysicalChannel.getValue());
		CommunicationController comController = null;
		
		// With the box checked, a fresh controller is named from the base "controller", checked
		// against the short names of the instance's connectors and controllers, and attached to
		// current.
		if (fCreateComController.getValue())
		{
			comController = Autosar3xFactory.eINSTANCE.createCommunicationController();

			List<Identifiable> elements = new ArrayList<Identifiable>();
			elements.addAll(current.getConnectors());
			elements.addAll(current.getCommControllers());

			comController.setShortName(IdentifiableUtil30.computeValidShortname("controller", elements));

			comController.setEcuInstance(current);
			
		}
		else
		{
			// Otherwise the connector reuses the controller picked in the dialog.
			comController = fComControllers.getValue();
		}

		connector.setCommController(comController);

		connector.setEcuInstance(current);

		
		// Every new connector gets three ports with fixed short names, added in this order:
		// signalPort, iPduPort and framePort.
		SignalPort sigPort = Autosar3xFactory.eINSTANCE.createSignalPort();
		sigPort.setShortName("signalPort");
		connector.getEcuCommPortInstances().add(sigPort);

		IPduPort ipduPort = Autosar3xFactory.eINSTANCE.createIPduPort();
		ipduPort.setShortName("iPduPort");
		connector.getEcuCommPortInstances().add(ipduPort);

		FramePort framePort = Autosar3xFactory.eINSTANCE.createFramePort();
		framePort.setShortName("framePort");
		connector.getEcuCommPortInstances().add(framePort);

	}

	public void connectToPhysicalChannel(
		EcuInstance currentEcuInstance)
		throws OperationCanceledException
	{
		
		// Candidates are all physical channels in the instance's package, sorted, minus those it
		// is already on. For example, with CAN1, CAN2 and LIN1 in the package and the instance on
		// CAN1, only CAN2 and LIN1 are offered.
		ARPackage currentPackage = currentEcuInstance.getARPackage();
		List<PhysicalChannel> physicalChannels =
			ARPackageUtil.getAllIdentifiablesSorted(currentPackage, PhysicalChannel.class);
		physicalChannels.removeAll(EcuInstance_ExtendedApi.getPhysicalChannelsOn(currentEcuInstance));

		CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();
		
		HLine fline = new HLine();
		
		// The LIN role defaults to MASTER and is part of the dialog whatever kind of channel is
		// chosen.
		ChoiceField<String> linCommunicationType = new ChoiceField<String>("Lin Type", "MASTER", Arrays.asList("MASTER", "SLAVE"));
		
		// PhysicalChannel choice
		ChoiceField<PhysicalChannel> fPhysicalChannel =
			new ChoiceField<PhysicalChannel>("Physical Channels", null, physicalChannels)
			{
				@Override
				public String getText(PhysicalChannel element)
				{
					return IdentifiableUtil30.getNameAndPath(element);
				}
			};
			// The validator marks an empty channel choice as an error.
			fPhysicalChannel.setValidator((IValueValidator) new NotNullValidator("Physical channel is mandatory", IMessageProvider.ERROR));

		// frameTriggering selection
		final ListField<FrameTriggering> frameTriggeringField =
			new AbstractDialogTreeItem.DynamicListField<FrameTriggering>("Frame Triggerings to propagate")
			{

				@Override
				public String getText(FrameTriggering element)
				{
					return IdentifiableUtil30.getNameAndPath(element);
				}

				// The field's contents follow the chosen channel: an empty list when no channel is
				// chosen, otherwise that channel's frame triggerings.
				protected List<FrameTriggering> getDynamicValue()
				{
					if (fPhysicalChannel.getValue() == null)
						return Collections.EMPTY_LIST;
					return fPhysicalChannel.getValue().getFrameTriggerings();
				}
			}.refreshFor(fPhysicalChannel);
			frameTriggeringField.setNumLines(8);

			new ListFieldStandardActions<FrameTriggering>(frameTriggeringField)
			{

				// Offers only those of the channel's triggerings that are not already in the
				// field, in a multi-select dialog labelled by PrintService. A cancel or a null
				// result adds nothing. It reads the chosen channel without a null check, which
				// canAdd requires to be set.
				public List<FrameTriggering> addElements()
				{
					List<FrameTriggering> list = new ArrayList<FrameTriggering>();
					list.addAll(fPhysicalChannel.getValue().getFrameTriggerings());
					list.removeAll(frameTriggeringField.getValue());
					
					
					DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider()
					{
						public String getText(Object element)
						{
							return PrintService.instance.print(element);
						}
					};
					
					List<FrameTriggering> result = null;
					try
					{
						result = ECUInstanceItem.this.getDialogUtil().inputfrommlistp(list, "Add Frame Triggerings", lab);
					}
					catch (OperationCanceledException e)
					{
						Collections.emptyList();
					}
					
					if (result != null)
					{
						return result;
					}

					return Collections.emptyList();
				}

				// Adding is possible only when a channel is chosen and the field holds fewer
				// entries than the channel has. For example, 5 triggerings on the channel and 5 in
				// the field gives false.
				public boolean canAdd()
				{
					if (fPhysicalChannel.getValue() != null
						&& frameTriggeringField.getValue().size() <
						fPhysicalChannel.getValue().getFrameTriggerings().size())
						return true;
					else
						return false;
				}
			}.addAddButton().addRemoveButton().addDoubleClickAction();

			
			frameTriggeringField.setNumLines(6);
			frameTriggeringField.setMultiple(true);

			Documentation_ExtendedApi.installFor(frameTriggeringField, FrameTriggering.class, "framePorts");

		// open the Dialog
		openDialog(CREATE_DLG, "Connect To Physical Channel",
			new IField[]
			{
				fPhysicalChannel, linCommunicationType, fline, frameTriggeringField
			});

		PhysicalChannel physicalChannel = fPhysicalChannel.getValue();

		List<FrameTriggering> frameTrigToPropagate = frameTriggeringField.getValue();
		
		
		// The flag passed on is true only for SLAVE; the default MASTER gives false.
		boolean linCtrlKind = false;
		if ("SLAVE".equals(linCommunicationType.getValue()))
		{
			linCtrlKind = true;
		}
		
		
		// The connector made before the dialog, the chosen triggerings and the LIN flag are all
		// handed over. This method sets nothing on the connector itself.
		PhysicalChannel_ExtendedApi.connectEcuInstanceToPhysicalChannel(
			physicalChannel,
			currentEcuInstance,
			connector,
			frameTrigToPropagate,
			linCtrlKind);
			showObjectsInView(Collections.singleton(currentEcuInstance));

		
		// Refreshes the container found one level up the tree path, after the instance has been
		// revealed in the view.
		refreshContainer(getParentValue(1));

	}
	
	public void delete(
		EcuInstance current)
	{
		// Under a physical channel, deleting removes only this instance's connectors on that
		// channel and leaves the EcuInstance in the model. Anywhere else the inherited delete
		// applies.
		if (getParentValue(1) instanceof PhysicalChannel)
		{
			PhysicalChannel phy = (PhysicalChannel) getParentValue(1);

			for (CommunicationConnector connector : PhysicalChannel_ExtendedApi.getConnectorsOn(phy))
			{
				// Connectors belonging to another ECU instance are kept. The tree is refreshed
				// after each removal, and each connector must have an ECU instance.
				if (connector.getEcuInstance().equals(current))
				{
					EcoreUtil.remove(connector);
					refreshAll();
				}
			}
		}
		else
		{
			super.delete(current);
		}

	}

    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EcuInstance.gif";
	}

}
