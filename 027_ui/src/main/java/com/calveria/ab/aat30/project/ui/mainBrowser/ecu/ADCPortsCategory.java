/*
 * Shows an ADC's ports under a "Ports" group node and offers four dialogs, each of which creates
 * one kind of hardware port and adds it to that ADC. getChildren returns the ADC's port list.
 * Every create method follows the same order: build the port from its model factory, collect
 * values in a create dialog, copy them onto the port, compute its identifiers, append it to the
 * ADC's ports and show it in the view. The class holds no fields, and the only state it changes is
 * the ADC's port list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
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
 * The parent string is the same text as ADCItem.ID, so the two must be changed together.
 */
@Tree(parents = { "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ADCItem" })
public class ADCPortsCategory
    extends AbstractItem {

  public static final String ID =
      "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ADCPortsCategory";
  
  // The argument is cast to ADC without a check, so any other object raises ClassCastException.
  // The children are the ADC's ports in the order getPorts returns them.
  public Collection<?> getChildren(Object aDCObject) {
    ADC aDC = (ADC)aDCObject;
    return aDC.getPorts();
  }
  
  // Each action's second argument is the exact name of one create method below, so renaming a
  // method means changing its string here too.
  @Override
  public List<IAction> getActions(Object aDCObject) {
    return Arrays.asList(new IAction[]{
        action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
        action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
        action("Create Peripheral HWPort", "createPeripheralHWPort"),
        action("Create Power Supply HWPort", "createPowerSupplyHWPort")
    });
  }

  // The short-name field starts from the new port's current short name and is given the
  // identifiables already under this ADC. The composite field pairs it with the ADC as the
  // starting container.
  public void createInterruptProduceHWPort(ADC currentADC) throws OperationCanceledException {
    InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
    TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort, currentADC, fShortName, this);
    // Direction offers every CommunicationDirectionEnum value, starts at the new port's default
    // direction and shows each value by its toString. The setOptional(false) call below makes a
    // choice required.
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

      @Override
      public String getText(CommunicationDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    // If openDialog ends with OperationCanceledException, the method stops here and the new port
    // is neither filled nor added to the ADC.
    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[]{shortNameAndPackageFields, fDirection});
    newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
    newInterruptProduceHWPort.setDirection(fDirection.getValue());
    // Identifiers are computed only after the short name and the other attributes are set, and
    // before the port joins the ADC's list.
    IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
    // Appending to the ADC's ports is what makes the port a child of this group. showObjectsInView
    // then brings the single new object into view.
    currentADC.getPorts().add(newInterruptProduceHWPort);
    showObjectsInView(Collections.<Object> singleton(newInterruptProduceHWPort));
  }

  // Uses the same flow as the interrupt-produce case, with two extra fields: hardware port type
  // and data interface width.
  public void createMemoryMappedHWPort(ADC currentADC) throws OperationCanceledException {
    MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
    TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentADC, fShortName, this);
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

      @Override
      public String getText(CommunicationDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    // Unlike direction, the port type field is not marked required here, so it keeps ChoiceField's
    // default optionality.
    ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {

      @Override
      public String getText(MemoryMappedHwPortTypeEnum m) {
        return m.toString();
      }
    };
    // The width starts empty and is checked by the integer validator. It is optional, so the
    // dialog can be confirmed without it.
    TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
    fDataInterfaceWidth.setOptional(true);
    openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});
    newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
    newMemoryMappedHWPort.setDirection(fDirection.getValue());
    newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
    newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
    IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
    currentADC.getPorts().add(newMemoryMappedHWPort);
    showObjectsInView(Collections.<Object> singleton(newMemoryMappedHWPort));
  }

  // Peripheral ports add three check boxes for wake-up, power-on and inversion. Each starts
  // unchecked, whatever the new port's own defaults are.
  public void createPeripheralHWPort(ADC currentADC) throws OperationCanceledException {
    PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
    TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentADC, fShortName, this);
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

      @Override
      public String getText(CommunicationDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
    CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
    CheckBoxField fInversion = new CheckBoxField("inversion", false);
    openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});
    newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
    newPeripheralHWPort.setDirection(fDirection.getValue());
    newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
    newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
    newPeripheralHWPort.setInversion(fInversion.getValue());
    IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
    currentADC.getPorts().add(newPeripheralHWPort);
    showObjectsInView(Collections.<Object> singleton(newPeripheralHWPort));
  }

  // Power-supply ports come from the ecu-electronics factory and add one check box, starting
  // unchecked, for whether the supply can be switched off.
  public void createPowerSupplyHWPort(ADC currentADC) throws OperationCanceledException {
    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
    TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentADC));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentADC, fShortName, this);
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {

      @Override
      public String getText(CommunicationDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
    openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
    newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
    newPowerSupplyHWPort.setDirection(fDirection.getValue());
    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
    currentADC.getPorts().add(newPowerSupplyHWPort);
    showObjectsInView(Collections.<Object> singleton(newPowerSupplyHWPort));
  }
  
  // The icon and the "Ports" label are fixed and are the same for every ADC.
  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }
  
  @Override
  public String getText(Object element) {
    return "Ports";
  }
}
