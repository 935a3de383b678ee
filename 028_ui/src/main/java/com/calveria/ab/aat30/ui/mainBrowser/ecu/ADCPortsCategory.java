/*
 * Tree category under an ADC that shows its hardware ports and offers four context actions, one
 * for each port kind: interrupt-produce, memory-mapped, peripheral and power-supply. Each create
 * method follows the same order: make an empty port from its factory, build dialog fields seeded
 * from that port's defaults, open the dialog, copy the field values onto the port, compute its
 * identifiers, add it to the ADC's ports and reveal it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.ADC;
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
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ADCPortsCategory extends AbstractItem {

	/**
	 * retourne la liste des objets enfants de l'objet passé en paramètre
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getChildren(java.lang.Object)
	 */
	@Override
	public Collection<?> getChildren(Object aDCObject) {
		// The cast assumes this category is only given ADC objects; anything else throws
		// ClassCastException.
		ADC aDC = (ADC) aDCObject;
		return aDC.getPorts();
	}
	
	/**
	 * Fournit la liste des actions disponibles sur le menu contextuel pour cet objet
	 * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getActions(java.lang.Object)
	 */
	@Override
	public List<IAction> getActions(Object aDCObject) {
		// Each label is paired with the name of a create method below, so these strings must match
		// those method names exactly.
		return Arrays.asList(new IAction[] {
				action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Peripheral HWPort", "createPeripheralHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"),
		});
	}
	
	/**
	 * Creates a new interrupt produce HWPort.
	 * 
	 * @param currentADC
	 * @throws OperationCanceledException
	 */
	public void createInterruptProduceHWPort(ADC currentADC) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

		// Short-name uniqueness is checked against the identifiables of the package that holds the
		// ADC's hardware element container, not against the ADC's own ports.
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC.getHWElementContainer().getARPackage()));
		// The choice lists every value of the enum, starts at the new port's default direction and
		// labels each value with its toString.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is required, unlike the optional port type and width in the memory-mapped
		// dialog.
		fDirection.setOptional(false);

		// If openDialog throws OperationCanceledException on cancel, nothing below runs and the
		// new port is never added, so the model is left unchanged.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {
			fShortName, fDirection,
		});

		// Build object using input values
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Identifiers are computed on the fully populated port, before it joins the ADC.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);

		// The port enters the model only here, after every field has been copied onto it.
		currentADC.getPorts().add(newInterruptProduceHWPort);

		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
	
	/**
	 * Creates a new memory mapped HWPort.
	 * 
	 * @param currentADC
	 * @throws OperationCanceledException
	 */
	public void createMemoryMappedHWPort(ADC currentADC) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Port type is optional and starts from the new port's default type.
		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		fHwPortType.setOptional(true);
		// Width starts empty and is checked by an integer validator; being optional, the dialog
		// can close with the field blank.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);

		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] {
			fShortName, fDirection, fHwPortType, fDataInterfaceWidth,
		});

		// Build object using input values
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		// The width is read through getIntegerValue, so a blank optional field passes whatever
		// that method yields for no input.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);

		currentADC.getPorts().add(newMemoryMappedHWPort);

		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}
	
	/**
	 * Creates a new peripherals HWPort.
	 * 
	 * @param currentADC
	 * @throws OperationCanceledException
	 */
	public void createPeripheralHWPort(ADC currentADC) throws OperationCanceledException {
		PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// All three flags start unchecked rather than from the port's defaults, so each ends up
		// false unless the user ticks it.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);

		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] {
			fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion,
		});

		// Build object using input values
		newPeripheralHWPort.setShortName(fShortName.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
		IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);

		currentADC.getPorts().add(newPeripheralHWPort);

		showObjectsInView(Collections.singleton(newPeripheralHWPort));
	}
	
	/**
	 * Creates a new power supply HWPort.
	 * 
	 * @param currentADC
	 * @throws OperationCanceledException
	 */
	public void createPowerSupplyHWPort(ADC currentADC) throws OperationCanceledException {
		// Power supply ports come from the ECU-electronics factory, while the other kinds come
		// from the processing-unit, memory and peripherals factories.
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Starts unchecked, and the port's switch-off flag is always overwritten with this value.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
			fShortName, fDirection, fCanBeSwitchedOff,
		});

		// Build object using input values
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentADC.getPorts().add(newPowerSupplyHWPort);

		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
	

}
