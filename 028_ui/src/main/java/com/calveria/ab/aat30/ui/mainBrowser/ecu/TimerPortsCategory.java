/*
 * Shows a timer's hardware ports as a tree category and offers actions that create four kinds of
 * port: interrupt produce, memory mapped, peripheral and power supply. getChildren lists the
 * timer's ports, and getActions pairs each menu label with the name of one create method below.
 * Every create method runs the same steps in the same order: it makes an empty port from its
 * factory, builds dialog fields seeded from that port's initial values, opens the dialog, copies
 * the entered values onto the port, computes its identifiers, adds it to the timer's port list and
 * shows it in the view. Since getChildren returns that same port list, a port added there then
 * appears under this category.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.ecuresource.peripherals.Timer;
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

public class TimerPortsCategory extends AbstractItem
{
  /**
   * Casts the tree node to Timer, so a node of any other type fails with ClassCastException; the
   * timer's own port list is returned as is, not copied.
   */
  public Collection<?> getChildren(Object TimerObject)
  {
    Timer timer = (Timer)TimerObject;
    return timer.getPorts();
  }
  
  @Override
  public List<IAction> getActions(Object TimerObject)
  {
    // Arrays.asList gives a fixed-size list of four actions; each second argument equals the name
    // of a create method in this class, so renaming a method means changing its string here too.
    return Arrays.asList(
      action("Create Interrupt Produce HWPort",   "createInterruptProduceHWPort"),
      action("Create Memory Mapped HWPort",   "createMemoryMappedHWPort"),
      action("Create Peripheral HWPort",   "createPeripheralHWPort"),
      action("Create Power Supply HWPort",   "createPowerSupplyHWPort"
        ));
  }
  
  public void createInterruptProduceHWPort(Timer currentTimer) throws OperationCanceledException
  {
    // The port starts out detached and joins the model only at the end, after the dialog has
    // returned.
    InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
    
    // The short-name field starts from the new port's own short name and is given the
    // identifiables found in the timer's AR package.
    TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentTimer.getARPackage()));
    // The choice offers every CommunicationDirectionEnum value, starts at the port's default
    // direction and labels each value with its toString text.
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES)
    {
      @Override
      public String getText(CommunicationDirectionEnum h)
      {
        return h.toString();
      }
    };
    // Direction is required in this dialog.
    fDirection.setOptional(false);
    
    // If openDialog ends with OperationCanceledException, none of the steps below run, so the port
    // gets no values and the timer's port list stays unchanged.
    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[]{
      fShortName,
      fDirection,
    });
    
    // Values are read from the fields only after openDialog returns normally.
    newInterruptProduceHWPort.setShortName(fShortName.getValue());
    newInterruptProduceHWPort.setDirection(fDirection.getValue());
    
    // Runs after the setters, so it sees the short name and direction the user entered.
    IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
    // Adding to getPorts() puts the port where getChildren finds it, before showObjectsInView is
    // asked to reveal it.
    currentTimer.getPorts().add(newInterruptProduceHWPort);
    showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
  }
  
  public void createMemoryMappedHWPort(Timer currentTimer) throws OperationCanceledException
  {
    MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
    
    TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentTimer.getARPackage()));
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES)
    {
      @Override
      public String getText(CommunicationDirectionEnum h)
      {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    // Unlike direction, the hwport type may be left unset.
    ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES)
    {
      @Override
      public String getText(MemoryMappedHwPortTypeEnum h)
      {
        return h.toString();
      }
    };
    fHwPortType.setOptional(true);
    // The width is edited as text: the port's default int is shown through Integer.toString, so a
    // default of 32 appears as "32", and an integer validator checks what is typed.
    TextField fDataInterfaceWidth = new TextField("data interface width (bits)",
      Integer.toString(newMemoryMappedHWPort.getDataInterfaceWidth()),
      DialogUtils.getIntegerValidator());
    fDataInterfaceWidth.setOptional(true);
    
    openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{
      fShortName,
      fDirection,
      fHwPortType,
      fDataInterfaceWidth,
    });
    
    newMemoryMappedHWPort.setShortName(fShortName.getValue());
    newMemoryMappedHWPort.setDirection(fDirection.getValue());
    newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
    // getIntegerValue turns the validated text back into the int the port stores.
    newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
    
    IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
    currentTimer.getPorts().add(newMemoryMappedHWPort);
    showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
  }
  
  public void createPeripheralHWPort(Timer currentTimer) throws OperationCanceledException
  {
    PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
    
    TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentTimer.getARPackage()));
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPeripheralHWPort.getDirection(), CommunicationDirectionEnum.VALUES)
    {
      @Override
      public String getText(CommunicationDirectionEnum h)
      {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    // Each of the three flags is a check box seeded from the port's current boolean value and
    // written back after the dialog.
    CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", newPeripheralHWPort.getWakeUpCapability());
    CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", newPeripheralHWPort.getPowerOnCapability());
    CheckBoxField fInversion = new CheckBoxField("inversion", newPeripheralHWPort.getInversion());
    
    openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{
      fShortName,
      fDirection,
      fWakeUpCapability,
      fPowerOnCapability,
      fInversion,
    });
    
    newPeripheralHWPort.setShortName(fShortName.getValue());
    newPeripheralHWPort.setDirection(fDirection.getValue());
    newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
    newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
    newPeripheralHWPort.setInversion(fInversion.getValue());
    
    IdentifiableUtil30.computeIdentifiers(newPeripheralHWPort);
    currentTimer.getPorts().add(newPeripheralHWPort);
    showObjectsInView(Collections.singleton(newPeripheralHWPort));
  }
  
  public void createPowerSupplyHWPort(Timer currentTimer) throws OperationCanceledException
  {
    // Same steps as the other create methods, with one extra check box for whether the supply can
    // be switched off.
    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
    TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentTimer.getARPackage()));
    ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES)
    {
      @Override
      public String getText(CommunicationDirectionEnum h)
      {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
    CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", newPowerSupplyHWPort.getCanBeSwitchedOff());
    
    openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{
      fShortName,
      fDirection,
      fCanBeSwitchedOff,
    });
    
    newPowerSupplyHWPort.setShortName(fShortName.getValue());
    newPowerSupplyHWPort.setDirection(fDirection.getValue());
    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
    
    IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
    currentTimer.getPorts().add(newPowerSupplyHWPort);
    showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
  }

}
