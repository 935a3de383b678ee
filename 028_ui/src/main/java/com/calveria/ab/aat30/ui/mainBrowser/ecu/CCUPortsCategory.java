/*
 * Provides the tree node under a CCU that lists the CCU's hardware ports and offers four menu
 * actions, each creating one kind of port. getChildren reads the ports from the CCU passed in, and
 * getActions pairs each menu label with the name of one create method below. Each create method
 * runs the same steps: build the port from its factory, build dialog fields from the port's
 * defaults, open the dialog, copy the field values into the port, compute identifiers, append the
 * port to the CCU's port list and show it in the view. If openDialog throws
 * OperationCanceledException, the port never reaches the CCU.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CCU;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CCUPortsCategory extends AbstractItem {

	/**
	 * The argument is cast to CCU, so this node only works under CCU objects. The result comes
	 * from getPorts(), which is the list every create method below appends to.
	 */
	public Collection<?> getChildren(Object cCUObject) {
		CCU cCU = (CCU) cCUObject;
		return cCU.getPorts();
	}

	@Override
	public List<IAction> getActions(Object cCUObject) {
		// Each second string matches the name of one create method in this class, and the four
		// menu entries appear in this order.
		return Arrays.asList(action("Create Interrupt Produce HWPort",
				"createInterruptProduceHWPort"), action(
				"Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}

	/**
	 * Creates an interrupt produce port from only two inputs, a short name and a required
	 * direction.
	 */
	public void createInterruptProduceHWPort(CCU currentCCU)
			throws OperationCanceledException {
		// create new instance
		final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE
				.createInterruptProduceHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newInterruptProduceHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentCCU
						.getHWElementContainer().getARPackage()));
		// The anonymous subclass offers every CommunicationDirectionEnum value, shows each by its
		// toString() form and preselects the new port's default direction.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newInterruptProduceHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// The direction is marked not optional, unlike the hwport type field in
		// createMemoryMappedHWPort.
		fDirection.setOptional(false);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", fShortName,
				fDirection);
		// apply new values
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		// Values are copied only after openDialog returns. If it throws, the port stays detached
		// and is dropped.
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		// Identifiers are computed while the port is still detached. Appending it afterwards makes
		// it one of getChildren's results for this CCU.
		currentCCU.getPorts().add(newInterruptProduceHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	/**
	 * Uses the same steps as the interrupt port and adds an optional hwport type and an optional
	 * integer data interface width.
	 */
	public void createMemoryMappedHWPort(CCU currentCCU)
			throws OperationCanceledException {
		// create new instance
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE
				.createMemoryMappedHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newMemoryMappedHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentCCU
						.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newMemoryMappedHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Offers every MemoryMappedHwPortTypeEnum value, shown by toString(). setOptional(true)
		// below lets the user leave it unset.
		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>(
				"hwport type", newMemoryMappedHWPort.getHwPortType(),
				MemoryMappedHwPortTypeEnum.VALUES) {

			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		fHwPortType.setOptional(true);
		// Starts empty rather than from the port's current width and uses the integer validator,
		// so the text is meant to be a whole number of bits, e.g. "32".
		TextField fDataInterfaceWidth = new TextField(
				"data interface width (bits)", "", DialogUtils
						.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", fShortName, fDirection,
				fHwPortType, fDataInterfaceWidth);
		// apply new values
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// getIntegerValue turns the field text into the stored width; for example, text "16" gives
		// a width of 16 bits.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth
				.getIntegerValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentCCU.getPorts().add(newMemoryMappedHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	/**
	 * Adds three capability flags to the common short name and direction inputs.
	 */
	public void createPeripheralHWPort(CCU currentCCU)
			throws OperationCanceledException {
		// create new instance
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE
				.createPeripheralHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newPeripheralHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentCCU
						.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPeripheralHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// All three check boxes start unchecked whatever the new port's own defaults are. After
		// the dialog, each checked state is copied straight into the matching setter.
		CheckBoxField fWakeUpCapability = new CheckBoxField(
				"wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField(
				"power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Peripheral HWPort", fShortName, fDirection,
				fWakeUpCapability, fPowerOnCapability, fInversion);
		// apply new values
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort
				.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
		currentCCU.getPorts().add(newPeripheralHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}

	/**
	 * Adds a single flag, can be switched off, to the common inputs; it starts unchecked.
	 */
	public void createPowerSupplyHWPort(CCU currentCCU)
			throws OperationCanceledException {
		// create new instance
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE
				.createPowerSupplyHWPort();
		// create fields to edit properties
		TextField fShortName = UiUtil.createShortNameTextField(
				newPowerSupplyHWPort.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentCCU
						.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>(
				"direction", newPowerSupplyHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField(
				"can be switched off", false);
		// open edit dialog
		openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection,
				fCanBeSwitchedOff);
		// apply new values
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		// add new instance
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		// The port is appended last, after its identifiers are computed, as in the other three
		// create methods.
		currentCCU.getPorts().add(newPowerSupplyHWPort);
		// select new instance
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
