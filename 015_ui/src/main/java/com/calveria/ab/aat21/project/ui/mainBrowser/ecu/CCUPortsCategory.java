/*
 * Tree node labelled "Ports" that sits under a CCU item, lists the CCU's ports as its children and
 * offers four actions, each creating one kind of hardware port. Each create method follows the
 * same sequence: build an empty port from its model factory, collect a short name, a direction and
 * any further attributes of that port type in one dialog, copy the dialog values onto the port,
 * compute its identifiers, append it to the CCU's port list and show it in the view. The port is
 * attached only at the end, so an exception thrown out of the dialog leaves the CCU's port list
 * unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.CCU;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * CCU>Ports
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CCUItem")
public class CCUPortsCategory extends AbstractItem {

  /**
   * Holds this class's own fully qualified name as the node identifier.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CCUPortsCategory";

  public CCUPortsCategory() {
  }

  /**
   * The element must be a CCU, or the cast throws ClassCastException. The method returns the CCU's
   * port list itself, the same list the create methods append to, so a newly created port appears
   * here without further steps.
   */
  @Override
  public Collection<?> getChildren(Object CCUObject) {
    CCU cCU = (CCU) CCUObject;
    return cCU.getPorts();
  }

  /**
   * One action per port kind, in the order they appear in the menu; each second argument is the
   * exact name of one of the create methods below.
   */
  @Override
  public List<IAction> getActions(Object CCUObject) {
    return Arrays.asList(
      action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
      action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
      action("Create Peripheral HWPort", "createPeripheralHWPort"),
      action("Create Power Supply HWPort", "createPowerSupplyHWPort")
    );
  }
  
  /**
   * Creates an interrupt-produce port under the given CCU. It asks only for a short name and a
   * direction.
   */
  public void createInterruptProduceHWPort(CCU currentCCU)
      throws OperationCanceledException {

    InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

    // The short-name field starts from the new port's initial name and is given the identifiables
    // already under this CCU. The composite field wraps it together with the port and its parent,
    // and the composite's value becomes the port's short name.
    TextField fShortName = UiUtil
        .createShortNameTextField(newInterruptProduceHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentCCU));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newInterruptProduceHWPort, currentCCU, fShortName, this);

    // Offers every HWPortDirectionEnum literal, labels each by its toString and preselects the
    // direction the fresh port already holds.
    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newInterruptProduceHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);

    // If the dialog throws, including the declared OperationCanceledException, nothing below runs
    // and the new port is dropped without ever joining the CCU.
    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection });

    // The name is read from the composite field, not directly from fShortName.
    newInterruptProduceHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newInterruptProduceHWPort.setDirection(fDirection.getValue());

    // Identifiers are computed only after the name and attributes are set and before the port is
    // attached.
    IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
    // This append is what puts the port into the model and makes it visible through getChildren.
    currentCCU.getPorts().add(newInterruptProduceHWPort);
    
        // The view receives a one-element set holding just the new port.
        showObjectsInView(Collections
        .singleton(newInterruptProduceHWPort));
  }
  
  
  /**
   * Same flow as the interrupt-produce port, plus a port type and an optional data interface
   * width.
   */
  public void createMemoryMappedHWPort(CCU currentCCU)
      throws OperationCanceledException {

    MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

    TextField fShortName = UiUtil
        .createShortNameTextField(newMemoryMappedHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentCCU));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newMemoryMappedHWPort, currentCCU, fShortName, this);

    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newMemoryMappedHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
                                  
    // The port type choice lists every MemoryMappedHWPortHwPortTypeEnum literal. Unlike direction,
    // it gets no setOptional call, so it keeps ChoiceField's own default.
    ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>(
        "hwport type", newMemoryMappedHWPort.getHwPortType(),
      MemoryMappedHWPortHwPortTypeEnum.VALUES) {

      @Override
      public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
        return m.toString();
      }
    };
    // The width starts empty, is checked by the shared integer validator and is marked optional.
    // It reaches the port through getIntegerValue, not as raw text; for example, 32 means 32 bits,
    // as the label states.
    TextField fDataInterfaceWidth = new TextField(
      "data interface width (bits)", "",
    DialogUtils.getIntegerValidator());
    fDataInterfaceWidth.setOptional(true);

    openDialog(CREATE_DLG, "Create Memory Mapped HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection,
                             fHwPortType,
                             fDataInterfaceWidth });

    newMemoryMappedHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newMemoryMappedHWPort.setDirection(fDirection.getValue());
                    newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
                    newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

    IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
    currentCCU.getPorts().add(newMemoryMappedHWPort);
    
        showObjectsInView(Collections
        .singleton(newMemoryMappedHWPort));
  }
  
  
  /**
   * Peripheral ports add three boolean capabilities.
   */
  public void createPeripheralHWPort(CCU currentCCU)
      throws OperationCanceledException {

    PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

    TextField fShortName = UiUtil
        .createShortNameTextField(newPeripheralHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentCCU));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newPeripheralHWPort, currentCCU, fShortName, this);

    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newPeripheralHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
                                  
    // Each checkbox starts unchecked, so the port receives false for any box the user leaves
    // alone.
    CheckBoxField fWakeUpCapability = new CheckBoxField(
      "wake up capability", false);
                          
    CheckBoxField fPowerOnCapability = new CheckBoxField(
      "power on capability", false);
                          
    CheckBoxField fInversion = new CheckBoxField(
      "inversion", false);

    openDialog(CREATE_DLG, "Create Peripheral HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection,
                             fWakeUpCapability,
                             fPowerOnCapability,
                             fInversion});

    newPeripheralHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newPeripheralHWPort.setDirection(fDirection.getValue());
                    newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
                    newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
                    newPeripheralHWPort.setInversion(fInversion.getValue());

    IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
    currentCCU.getPorts().add(newPeripheralHWPort);
    
        showObjectsInView(Collections
        .singleton(newPeripheralHWPort));
  }
  
  
  /**
   * Power supply ports take a direction and a "can be switched off" flag.
   */
  public void createPowerSupplyHWPort(CCU currentCCU)
      throws OperationCanceledException {

    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

    TextField fShortName = UiUtil
        .createShortNameTextField(newPowerSupplyHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentCCU));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newPowerSupplyHWPort, currentCCU, fShortName, this);

    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newPowerSupplyHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
                                  
    // Starts unchecked, so the port stores false unless the user ticks it.
    CheckBoxField fCanBeSwitchedOff = new CheckBoxField(
      "can be switched off", false);

    openDialog(CREATE_DLG, "Create Power Supply HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection,
                             fCanBeSwitchedOff});

    newPowerSupplyHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newPowerSupplyHWPort.setDirection(fDirection.getValue());
                    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

    IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
    // Same closing order as the other create methods: attach to the CCU, then show.
    currentCCU.getPorts().add(newPowerSupplyHWPort);
    
        showObjectsInView(Collections
        .singleton(newPowerSupplyHWPort));
  }
  
  
  /**
   * Every Ports node uses the folder icon, whatever element is passed in.
   */
  @Override
  public String getImageName(Object element) {
	  return "/icons/full/obj16/Folder.gif";
  }

  /**
   * A fixed label that does not depend on the CCU.
   */
  @Override
  public String getText(Object element) {
	  return "Ports";
  }
  
}
