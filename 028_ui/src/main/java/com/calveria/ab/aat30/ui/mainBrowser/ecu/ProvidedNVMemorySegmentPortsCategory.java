/*
 * Presents the ports of a ProvidedNVMemorySegment as a category node in the ECU browser tree and
 * offers two menu actions that add a new port to it. Each create method runs the same order of
 * steps: make an empty port from its EMF factory, build dialog fields seeded with that port's
 * default values, open a creation dialog, copy the entered values onto the port, compute its
 * identifiers, append it to the segment's ports and reveal it in the view. If openDialog throws
 * OperationCanceledException, none of the later steps run, so the segment is left unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProvidedNVMemorySegmentPortsCategory extends AbstractItem {

	/**
	 * Returns the segment's ports list, the same list both create methods append to, so a newly
	 * created port shows up as a child of this node.
	 */
	public Collection<?> getChildren(Object providedNVMemorySegmentObject) {
		ProvidedNVMemorySegment providedNVMemorySegment = (ProvidedNVMemorySegment)providedNVMemorySegmentObject;
		return providedNVMemorySegment.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object providedNVMemorySegmentObject) {
		// In each entry the second string is the name of the create method in this class that the
		// menu label stands for.
		return Arrays.asList(
			action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	/**
	 * Takes the segment the menu was opened on; the new port is built and filled while detached
	 * and joins the segment's ports only at the very end.
	 */
	public void createMemoryMappedHWPort(final ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

		// The short name field gets the port's default short name together with the identifiables
		// already held in the segment's package.
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction must be chosen, while the hardware port type and the data width below may be
		// left empty.
		fDirection.setOptional(false);

		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type",
				newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {

			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		fHwPortType.setOptional(true);

		// The width starts as the decimal text of the new port's default width, and the integer
		// validator only accepts whole numbers.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)",
				Integer.toString(newMemoryMappedHWPort.getDataInterfaceWidth()), DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);

		// The dialog opens before any setter runs, so an OperationCanceledException thrown here
		// leaves the new port detached and it is simply dropped.
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort",
				new IField[] { fShortName, fDirection, fHwPortType, fDataInterfaceWidth });

		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

		// Identifiers are computed only once the port carries its final short name and settings.
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);

		// Adding to getPorts is the only step that changes the model, and it is what makes the
		// port appear under getChildren.
		currentProvidedNVMemorySegment.getPorts().add(newMemoryMappedHWPort);

		// The single new port is wrapped in a one-element set because showObjectsInView takes a
		// collection.
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPowerSupplyHWPort(final ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(),
			IdentifiableUtil30.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// This check box starts from the new port's own canBeSwitchedOff value, whereas
		// SensorHWPortsCategory starts the same box unticked.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off",
				newPowerSupplyHWPort.getCanBeSwitchedOff());

		openDialog(CREATE_DLG, "Create Power Supply HWPort",
				new IField[] { fShortName, fDirection, fCanBeSwitchedOff });

		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentProvidedNVMemorySegment.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

}
