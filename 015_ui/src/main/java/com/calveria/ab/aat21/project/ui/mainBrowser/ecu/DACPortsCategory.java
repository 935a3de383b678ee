/*
 * Supplies the "Ports" folder shown beneath a DAC node. Its children are the DAC's own port list,
 * and each of its four actions builds one kind of hardware port through a dialog. Every create
 * method follows the same order: the EMF factory makes a detached port, dialog fields are seeded
 * from that port's defaults, the dialog is opened, the entered values are copied onto the port,
 * identifiers are computed, and only then is the port appended to the DAC and revealed in the
 * view. Because the append comes last, leaving the dialog by exception leaves the DAC's port list
 * untouched.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.DAC;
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
 * Registers this category under the DAC item by its ID string, so every element passed to the
 * methods here is expected to be a DAC.
 */
@Tree(parents = DACItem.ID)
public class DACPortsCategory extends AbstractItem
{
   public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DACPortsCategory"; //$NON-NLS-1$

   public DACPortsCategory()
   {
   }

   @Override
   public Collection<?> getChildren(Object DACObject)
   {
      // There is no instanceof check, so a non-DAC element fails here with ClassCastException.
      DAC DAC = (DAC) DACObject;
      // Returns the DAC's port list as it is, the same list the create methods append to, so a
      // newly created port shows up among these children.
      return DAC.getPorts();
   }

   @Override
   public List<IAction> getActions(Object DACObject)
   {
      // Each second string is the name of one of the four public create methods in this class,
      // paired with its menu label.
      return Arrays.asList(
         action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
         action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
         action("Create Peripheral HWPort", "createPeripheralHWPort"),
         action("Create Power Supply HWPort", "createPowerSupplyHWPort")
      );
   }

   /**
    * Builds an interrupt produce port from only a short name and a direction; the other three
    * create methods repeat these steps and add fields of their own.
    */
   public void createInterruptProduceHWPort(DAC currentDAC) throws OperationCanceledException
   {
      InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
      TextField fShortName = UiUtil.createShortNameTextField(
         newInterruptProduceHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables(currentDAC));
      // The composite wraps the short name text field together with the new port, the DAC it will
      // join and this item. The port's short name is later taken from this composite's getValue,
      // not from fShortName directly.
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newInterruptProduceHWPort,
         currentDAC,
         fShortName,
         this);
      // Lists every HWPortDirectionEnum literal and preselects whatever direction the factory gave
      // the new port; labels come from the enum's toString.
      ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
         "direction", //$NON-NLS-1$
         newInterruptProduceHWPort.getDirection(),
         HWPortDirectionEnum.VALUES)
      {
         @Override
         public String getText(HWPortDirectionEnum h)
         {
            return h.toString();
         }
      };
      // All four create methods mark direction as required, while the hardware port type field in
      // the memory-mapped case is left at the field's default.
      fDirection.setOptional(false);

      // Statements after this call run only when it returns normally. An exception here, such as
      // the declared OperationCanceledException, abandons the still-detached port.
      openDialog(
         CREATE_DLG,
         "Create Interrupt Produce HWPort", //$NON-NLS-1$
         new IField[]
         { shortNameAndPackageFields, fDirection });

      // Values are copied only now, so the port keeps its factory defaults for as long as the
      // dialog is open.
      newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
      newInterruptProduceHWPort.setDirection(fDirection.getValue());
      // Runs once all attributes are set and before the port is attached to the DAC.
      IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);

      // This append is the step that puts the port into the model; the next call then reveals just
      // that one port in the view.
      currentDAC.getPorts().add(newInterruptProduceHWPort);
      showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
   }

   /**
    * Same steps as the interrupt produce case, plus a hardware port type choice and an optional
    * data interface width.
    */
   public void createMemoryMappedHWPort(DAC currentDAC) throws OperationCanceledException
   {
      MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
      TextField fShortName = UiUtil.createShortNameTextField(
         newMemoryMappedHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables(currentDAC));
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newMemoryMappedHWPort,
         currentDAC,
         fShortName,
         this);
      ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
         "direction", //$NON-NLS-1$
         newMemoryMappedHWPort.getDirection(),
         HWPortDirectionEnum.VALUES)
      {
         @Override
         public String getText(HWPortDirectionEnum h)
         {
            return h.toString();
         }
      };
      fDirection.setOptional(false);

      // Seeded with the new port's default type. Unlike the direction field, setOptional is not
      // called on it, so it keeps the field's default optionality.
      ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>(
         "hwport type", //$NON-NLS-1$
         newMemoryMappedHWPort.getHwPortType(),
         MemoryMappedHWPortHwPortTypeEnum.VALUES)
      {
         @Override
         public String getText(MemoryMappedHWPortHwPortTypeEnum m)
         {
            return m.toString();
         }
      };
      // Starts blank instead of being seeded from the port, and checks its input with the integer
      // validator from DialogUtils.
      TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
      // The user may leave this field empty; the setter below then stores whatever getIntegerValue
      // returns for a blank entry.
      fDataInterfaceWidth.setOptional(true);

      openDialog(
         CREATE_DLG,
         "Create Memory Mapped HWPort", //$NON-NLS-1$
         new IField[]
         { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});

      newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
      newMemoryMappedHWPort.setDirection(fDirection.getValue());
      newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
      newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
      IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);

      currentDAC.getPorts().add(newMemoryMappedHWPort);
      showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
   }

   /**
    * Adds three boolean flags to the common short name and direction fields.
    */
   public void createPeripheralHWPort(DAC currentDAC) throws OperationCanceledException
   {
      PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
      TextField fShortName = UiUtil.createShortNameTextField(
         newPeripheralHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables(currentDAC));
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newPeripheralHWPort,
         currentDAC,
         fShortName,
         this);
      ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
         "direction", //$NON-NLS-1$
         newPeripheralHWPort.getDirection(),
         HWPortDirectionEnum.VALUES)
      {
         @Override
         public String getText(HWPortDirectionEnum h)
         {
            return h.toString();
         }
      };
      fDirection.setOptional(false);

      // The three checkboxes start from the literal false rather than from the new port's getters,
      // so a dialog confirmed without touching them stores false for every flag.
      CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
      CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
      CheckBoxField fInversion = new CheckBoxField("inversion", false);

      openDialog(
         CREATE_DLG,
         "Create Peripheral HWPort", //$NON-NLS-1$
         new IField[]
         { shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

      newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
      newPeripheralHWPort.setDirection(fDirection.getValue());
      newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
      newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
      newPeripheralHWPort.setInversion(fInversion.getValue());
      IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);

      currentDAC.getPorts().add(newPeripheralHWPort);
      showObjectsInView(Collections.singleton(newPeripheralHWPort));
   }

   /**
    * Adds only the can be switched off flag to the common fields.
    */
   public void createPowerSupplyHWPort(DAC currentDAC) throws OperationCanceledException
   {
      PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
      TextField fShortName = UiUtil.createShortNameTextField(
         newPowerSupplyHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables(currentDAC));
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newPowerSupplyHWPort,
         currentDAC,
         fShortName,
         this);
      ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
         "direction", //$NON-NLS-1$
         newPowerSupplyHWPort.getDirection(),
         HWPortDirectionEnum.VALUES)
      {
         @Override
         public String getText(HWPortDirectionEnum h)
         {
            return h.toString();
         }
      };
      fDirection.setOptional(false);

      // Starts unchecked, so a dialog confirmed without touching it stores false.
      CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

      openDialog(
         CREATE_DLG,
         "Create Power Supply HWPort", //$NON-NLS-1$
         new IField[]
         { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});

      newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
      newPowerSupplyHWPort.setDirection(fDirection.getValue());
      newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
      IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);

      currentDAC.getPorts().add(newPowerSupplyHWPort);
      showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
   }

   /**
    * The icon and the label below are fixed and never depend on the element.
    */
   @Override
   public String getImageName(Object element)
   {
      return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
   }

   @Override
   public String getText(Object element)
   {
      return "Ports"; //$NON-NLS-1$
   }

}
