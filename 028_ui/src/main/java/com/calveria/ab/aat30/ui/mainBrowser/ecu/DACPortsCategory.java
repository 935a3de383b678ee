/*
 * Shows a DAC's ports as a tree category and offers four context actions, one per creatable port
 * kind. Each action string names one of the create methods below. Every create method runs in the
 * same order. It makes an empty port from that kind's model factory and builds dialog fields
 * seeded from the port's defaults. It then opens the dialog and copies the field values onto the
 * port. Last, it computes identifiers, appends the port to the DAC's ports and reveals it in the
 * view. If openDialog throws OperationCanceledException, none of the later steps run, so the new
 * port never reaches the model.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.DAC;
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

/**
 * specialization for 'ports' of 'DAC'
 */
public class DACPortsCategory extends AbstractItem {
		
	/**
	 * The argument is cast straight to DAC, so passing any other type fails with
	 * ClassCastException; the children are exactly the DAC's ports list.
	 */
	public Collection<?> getChildren(final Object dACObject) {
		final DAC dAC = (DAC) dACObject;
		return dAC.getPorts();
	}

	@Override
	public List<IAction> getActions(final Object dACObject) {
		// Entry order here is the order of the four actions; Arrays.asList returns a fixed-size
		// list, so callers cannot append further actions to it.
		return Arrays.asList(  
			action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),  
			action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),  
			action("Create Peripheral HWPort", "createPeripheralHWPort"),  
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}
	
  /**
   * Creates the simplest port kind: only a short name and a direction are asked for.
   */
  public void createInterruptProduceHWPort(final DAC currentDAC) throws OperationCanceledException {
  	final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
  	// The name field starts from the fresh port's own short name and receives the identifiables of
  	// the package that holds the DAC's hardware element container; a null container or package
  	// fails here, before any dialog opens.
  	TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentDAC.getHWElementContainer().getARPackage()));
  	ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
		
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is mandatory, so the dialog cannot be confirmed without picking one of the
		// CommunicationDirectionEnum values.
		fDirection.setOptional(false);
  	openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] { fShortName, fDirection });
  	// Field values are read only after openDialog returns normally, so a cancelled dialog leaves
  	// the port unnamed and unattached.
  	newInterruptProduceHWPort.setShortName(fShortName.getValue());
  	newInterruptProduceHWPort.setDirection(fDirection.getValue());
  	// Identifiers are computed once the short name is in place and before the port joins the DAC's
  	// list.
  	IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
  	currentDAC.getPorts().add(newInterruptProduceHWPort);
  	// Wrapping the port in a singleton lets the view select just the new element.
  	showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
  }

  /**
   * Adds two fields beyond name and direction: an optional hardware port type and an optional data
   * interface width.
   */
  public void createMemoryMappedHWPort(final DAC currentDAC) throws OperationCanceledException {
  	final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
  	TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentDAC.getHWElementContainer().getARPackage()));
  	ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
		
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
  	ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
		
			@Override
			public String getText(MemoryMappedHwPortTypeEnum h) {
				return h.toString();
			}
		};
		// Unlike direction, the port type may be left unset, and the chosen value, possibly none,
		// is copied onto the port.
		fHwPortType.setOptional(true);
  	// The width field starts empty rather than from the port, and its integer validator rejects
  	// non-numeric text such as "8b" while accepting "32".
  	TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
 		fDataInterfaceWidth.setOptional(true);
  	openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { fShortName, fDirection, fHwPortType, fDataInterfaceWidth });
  	newMemoryMappedHWPort.setShortName(fShortName.getValue());
  	newMemoryMappedHWPort.setDirection(fDirection.getValue());
  	newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
  	// getIntegerValue turns the validated text into the number stored as the port's width.
  	newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
  	IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
  	currentDAC.getPorts().add(newMemoryMappedHWPort);
  	showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
  }

  /**
   * Besides name and direction, this kind takes three yes/no capabilities from checkboxes.
   */
  public void createPeripheralHWPort(final DAC currentDAC) throws OperationCanceledException {
  	final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
  	TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentDAC.getHWElementContainer().getARPackage()));
  	ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
		
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
  // All three checkboxes start unticked whatever the port's own defaults are, so an untouched
  // dialog stores false for each.
  CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
  CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
  CheckBoxField fInversion = new CheckBoxField("inversion", false);  	
  	openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[] { fShortName, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion });
  	newPeripheralHWPort.setShortName(fShortName.getValue());
  	newPeripheralHWPort.setDirection(fDirection.getValue());
  	newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());
  	IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
  	currentDAC.getPorts().add(newPeripheralHWPort);
  	showObjectsInView(Collections.singleton(newPeripheralHWPort));
  }

  /**
   * Besides name and direction, this kind asks only whether the supply can be switched off.
   */
  public void createPowerSupplyHWPort(final DAC currentDAC) throws OperationCanceledException {
  	final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
  	TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentDAC.getHWElementContainer().getARPackage()));
  	ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
		
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
    // The checkbox starts unticked, so confirming without touching it stores false.
    CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false); 	
  	openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { fShortName, fDirection, fCanBeSwitchedOff });
  	newPowerSupplyHWPort.setShortName(fShortName.getValue());
  	newPowerSupplyHWPort.setDirection(fDirection.getValue());
    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
  	IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
  	currentDAC.getPorts().add(newPowerSupplyHWPort);
  	showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
  } 
}
