/*
 * Supplies the Ports node shown under a peripheral in the main browser tree. Its children are the
 * peripheral's own port list, and its three context actions each build one kind of hardware port
 * through a dialog. Every create method follows the same order: make an empty port from its model
 * factory, build dialog fields seeded from that port's defaults, open the dialog, copy the field
 * values onto the port, compute its identifiers, append it to the peripheral's ports and reveal it
 * in the view. Because children and creation share the same getPorts list, a newly added port
 * shows up as a child of this node.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.Peripheral;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.processingunit.InterruptConsumeHWPort;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Peripheral ports category
 * 
 */
@Tree(parents= {"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PeripheralItem"})
public class PeripheralPortsCategory extends AbstractItem {

	public static final String ID= "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.PeripheralPortsCategory";

	@Override
	public Collection<?> getChildren(Object peripheralObject) {
		// The element passed in is the peripheral that owns this category, so the children are its
		// port list itself, the same list the create methods append to.
		Peripheral peripheral= (Peripheral)peripheralObject;
		return  peripheral.getPorts();
	}

	@Override
	public List<IAction> getActions(Object peripheralObject) {
		// Each second argument spells the name of one of the create methods in this class, and
		// each label matches the title of that method's dialog.
		return Arrays.asList(
								action("Create Interrupt Consume HWPort", "createInterruptConsumeHWPort"),
								action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
								action("Create Peripheral HWPort", "createPeripheralHWPort")
							);
	}

	public void createInterruptConsumeHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {

		// The port is created detached from the model and only joins the peripheral once the
		// dialog has returned and its values have been copied over.
		final InterruptConsumeHWPort newInterruptConsumeHWPort= ProcessingunitFactory.eINSTANCE
				.createInterruptConsumeHWPort();

		// The short name field starts from the new port's default short name and receives the
		// identifiables collected from the peripheral. The composite field wraps it together with
		// the port and the peripheral, and its value later becomes the port's short name.
		TextField fShortName= UiUtil.createShortNameTextField(newInterruptConsumeHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPeripheral));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newInterruptConsumeHWPort,
				currentPeripheral, fShortName, this);

		// The choices are every HWPortDirectionEnum value, labelled by toString and preselected to
		// the port's default direction. Marking the field non-optional requires a choice.
		ChoiceField<HWPortDirectionEnum> fDirection= new ChoiceField<HWPortDirectionEnum>(
				"direction", newInterruptConsumeHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Priority and latency are optional text fields checked by the integer and double
		// validators. Activation source is optional free text, and maskable starts unticked.
		TextField fPriority= new TextField(
				"priority", "", DialogUtils.getIntegerValidator());
		fPriority.setOptional(true);
				
		CheckBoxField fMaskable= new CheckBoxField("maskable", false);
		
		TextField fLatency= new TextField(
				"latency", "", (IValueValidator) DialogUtils.getDoubleValidator());
		fLatency.setOptional(true);
				
		TextField fActivationSource= new TextField(
				"activation source", "");
		fActivationSource.setOptional(true);
				
		// If openDialog ends by throwing OperationCanceledException, none of the steps below run
		// and the port is never attached.
		openDialog(
				CREATE_DLG, "Create Interrupt Consume HWPort",
				new IField[] {shortNameAndPackageFields, fDirection, fPriority, fMaskable, fLatency, fActivationSource});
				
		newInterruptConsumeHWPort.setShortName(shortNameAndPackageFields.getValue());
		
		newInterruptConsumeHWPort.setDirection(fDirection.getValue());
		
		newInterruptConsumeHWPort.setPriority(fPriority.getIntegerValue());
		
		newInterruptConsumeHWPort.setMaskable(fMaskable.getValue());
		
		newInterruptConsumeHWPort.setLatency(new Double(fLatency.getValue()));
		
		newInterruptConsumeHWPort.setActivationSource(fActivationSource.getValue());
		
		// Identifiers are computed only after every attribute is set and before the port is added,
		// so the port enters the peripheral's list complete. showObjectsInView then reveals that
		// single port.
		IdentifiableUtil21.computeIdentifiers(newInterruptConsumeHWPort);
		currentPeripheral.getPorts().add(newInterruptConsumeHWPort);
		showObjectsInView(Collections.singleton(newInterruptConsumeHWPort));
	}
		
	public void createMemoryMappedHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {

		final MemoryMappedHWPort newMemoryMappedHWPort= MemoryFactory.eINSTANCE
				.createMemoryMappedHWPort();

		TextField fShortName= UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPeripheral));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newMemoryMappedHWPort,
				currentPeripheral, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection= new ChoiceField<HWPortDirectionEnum>(
				"direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// Hwport type lists every MemoryMappedHWPortHwPortTypeEnum value by toString, starting
		// from the port's default. Data interface width is an optional integer field labelled in
		// bits.
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType= new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>(
				"hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
				
		TextField fDataInterfaceWidth= new TextField(
				"data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
				
		// As in the other create methods, an OperationCanceledException from openDialog skips all
		// the writes below and leaves the peripheral unchanged.
		openDialog(
				CREATE_DLG, "Create Memory Mapped HWPort",
				new IField[] {shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});
				
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
			
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		
		// The finishing order is the same as in the other create methods: identifiers first, then
		// insertion into the peripheral's ports, then reveal in the view.
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		currentPeripheral.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPeripheralHWPort(final Peripheral currentPeripheral) throws OperationCanceledException {

		final PeripheralHWPort newPeripheralHWPort= PeripheralsFactory.eINSTANCE
				.createPeripheralHWPort();

		TextField fShortName= UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPeripheral));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newPeripheralHWPort,
				currentPeripheral, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection= new ChoiceField<HWPortDirectionEnum>(
				"direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);

		// The three capability flags all start unticked, and their values are copied onto the port
		// unchanged after the dialog.
		CheckBoxField fWakeUpCapability= new CheckBoxField("wake up capability", false);
		
		CheckBoxField fPowerOnCapability= new CheckBoxField("power on capability", false);
				
		CheckBoxField fInversion= new CheckBoxField("inversion", false);
		
		openDialog(
				CREATE_DLG, "Create Peripheral HWPort",
				new IField[] {shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
				
		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		
		newPeripheralHWPort.setDirection(fDirection.getValue());
		
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());

		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		
		newPeripheralHWPort.setInversion(fInversion.getValue());
		
		// The finishing order matches the other create methods, so the port is complete before it
		// joins the list.
		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentPeripheral.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	// The icon and the label below ignore the element argument, so every Ports node looks the same
	// whichever peripheral it belongs to.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Ports";
	}
}
