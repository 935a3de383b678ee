/*
 * Supplies the "Ports" node of the browser tree for a DigitalIO element. Its children are that
 * element's ports, and its four menu actions each open a dialog that creates one kind of hardware
 * port and adds it there. Every create handler follows the same order: make the port from its
 * model factory, build dialog fields seeded from the fresh port, open the dialog, copy the field
 * values onto the port, compute identifiers, append the port to the DigitalIO's ports, then reveal
 * it in the view. The port is added only after openDialog returns, so an exception thrown out of
 * openDialog leaves the DigitalIO's port list unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.peripherals.DigitalIO;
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
 * The annotation names DigitalIOItem as this node's parent in the tree; getChildren casts its
 * argument to DigitalIO, so the object handed to this node must be of that type.
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DigitalIOItem")
public class DigitalIOPortsCategory extends AbstractItem
{

   public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DigitalIOPortsCategory";

   @Override
   public Collection<?> getChildren( Object digitalIOObject )
   {
      // Throws ClassCastException for any other type. The returned list is the same ports list the
      // create handlers append to, so a newly created port appears among the children.
      DigitalIO digitalIO = (DigitalIO) digitalIOObject;
      return digitalIO.getPorts();
   }

   @Override
   public List<IAction> getActions( Object digitalIOObject )
   {
      // Each second argument is spelled exactly like one of the public create methods below, which
      // take the DigitalIO; renaming a handler means changing the matching string here too.
      return Arrays.asList( new IAction[] {
         // Create ports
         action( "Create Interrupt Produce HWPort", "createInterruptProduceHWPort" ),
         action( "Create Memory Mapped HWPort", "createMemoryMappedHWPort" ),
         action( "Create Peripheral HWPort", "createPeripheralHWPort" ),
         action( "Create Power Supply HWPort", "createPowerSupplyHWPort" ) } );
   }

   // Create ports action handler
   public void createInterruptProduceHWPort( DigitalIO currentDigitalIO ) throws OperationCanceledException
   {
      // Create the object
      InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

      // The initial text is whatever short name the factory gave the fresh port, passed together
      // with the identifiables already held by this DigitalIO.
      TextField fShortName = UiUtil.createShortNameTextField(
         newInterruptProduceHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables( currentDigitalIO ) );
      // Bundles the short-name field with the new port, its future parent and this item; its value
      // is read after the dialog and becomes the port's short name.
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newInterruptProduceHWPort,
         currentDigitalIO,
         fShortName,
         this );

      // Starts on the new port's default direction and offers every HWPortDirectionEnum literal.
      ChoiceField<HWPortDirectionEnum> fDirection =
         new ChoiceField<HWPortDirectionEnum>( "direction",
                                               newInterruptProduceHWPort.getDirection(),
                                               HWPortDirectionEnum.VALUES )
         {
            @Override
            public String getText( HWPortDirectionEnum h )
            {
               // The choice list shows each literal by its toString text.
               return h.toString();
            }
         };
      // Direction is required in the dialog, unlike the optional numeric fields elsewhere in these
      // handlers.
      fDirection.setOptional( false );

      // Open dialog
      openDialog( CREATE_DLG,
                  "Create Interrupt Produce HWPort",
                  new IField[] { shortNameAndPackageFields,
                                 fDirection } );

      // Set values
      newInterruptProduceHWPort.setShortName( shortNameAndPackageFields.getValue() );
      // These setters run only after openDialog returns normally, so until then the port keeps its
      // factory defaults and is not in the model.
      newInterruptProduceHWPort.setDirection( fDirection.getValue() );

      // Runs after the short name is set, so it sees the name chosen in the dialog, and before the
      // port is added to the DigitalIO.
      IdentifiableUtil21.computeIdentifiers( newInterruptProduceHWPort );

      // Add it
      currentDigitalIO.getPorts().add( newInterruptProduceHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newInterruptProduceHWPort ) );
   }

   /**
    * Same flow as createInterruptProduceHWPort, with two extra fields: a hardware port type choice
    * and an optional integer data interface width.
    */
   public void createMemoryMappedHWPort( DigitalIO currentDigitalIO ) throws OperationCanceledException
   {
      // Create the object
      MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

      TextField fShortName = UiUtil.createShortNameTextField(
         newMemoryMappedHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables( currentDigitalIO ) );
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newMemoryMappedHWPort,
         currentDigitalIO,
         fShortName,
         this );

      ChoiceField<HWPortDirectionEnum> fDirection =
         new ChoiceField<HWPortDirectionEnum>( "direction",
                                               newMemoryMappedHWPort.getDirection(),
                                               HWPortDirectionEnum.VALUES )
         {
            @Override
            public String getText( HWPortDirectionEnum h )
            {
               return h.toString();
            }
         };
      fDirection.setOptional( false );
      // Unlike direction, this choice is not marked non-optional; it starts on the port's current
      // hwPortType and lists all MemoryMappedHWPortHwPortTypeEnum literals.
      ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType =
         new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>( "hwport type",
                                                            newMemoryMappedHWPort.getHwPortType(),
                                                            MemoryMappedHWPortHwPortTypeEnum.VALUES )
         {
            @Override
            public String getText( MemoryMappedHWPortHwPortTypeEnum m )
            {
               return m.toString();
            }
         };
      // Starts empty and is checked by the integer validator; being optional, it may be left blank
      // in the dialog.
      TextField fDataInterfaceWidth =
         new TextField( "data interface width (bits)", "", DialogUtils.getIntegerValidator() );
      fDataInterfaceWidth.setOptional( true );

      // Open dialog
      openDialog( CREATE_DLG,
                  "Create Memory Mapped HWPort",
                  new IField[] { shortNameAndPackageFields,
                                 fDirection,
                                 fHwPortType,
                                 fDataInterfaceWidth } );

      // Set values
      newMemoryMappedHWPort.setShortName( shortNameAndPackageFields.getValue() );
      newMemoryMappedHWPort.setDirection( fDirection.getValue() );
      newMemoryMappedHWPort.setHwPortType( fHwPortType.getValue() );
      // The width is read through getIntegerValue, not as the raw text of the field.
      newMemoryMappedHWPort.setDataInterfaceWidth( fDataInterfaceWidth.getIntegerValue() );

      IdentifiableUtil21.computeIdentifiers( newMemoryMappedHWPort );

      // Add it
      currentDigitalIO.getPorts().add( newMemoryMappedHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newMemoryMappedHWPort ) );
   }

   /**
    * Same flow again, adding three capability checkboxes that all start unchecked, regardless of
    * the new port's own default values.
    */
   public void createPeripheralHWPort( DigitalIO currentDigitalIO ) throws OperationCanceledException
   {
      // Create the object
      PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();

      TextField fShortName = UiUtil.createShortNameTextField(
         newPeripheralHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables( currentDigitalIO ) );
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newPeripheralHWPort,
         currentDigitalIO,
         fShortName,
         this );

      ChoiceField<HWPortDirectionEnum> fDirection =
         new ChoiceField<HWPortDirectionEnum>( "direction",
                                               newPeripheralHWPort.getDirection(),
                                               HWPortDirectionEnum.VALUES )
         {
            @Override
            public String getText( HWPortDirectionEnum h )
            {
               return h.toString();
            }
         };
      fDirection.setOptional( false );

      CheckBoxField fWakeUpCapability = new CheckBoxField( "wake up capability", false );
      CheckBoxField fPowerOnCapability = new CheckBoxField( "power on capability", false );
      CheckBoxField fInversion = new CheckBoxField( "inversion", false );

      // Open dialog
      openDialog( CREATE_DLG,
                  "Create Peripheral HWPort",
                  new IField[] { shortNameAndPackageFields,
                                 fDirection,
                                 fWakeUpCapability,
                                 fPowerOnCapability,
                                 fInversion } );

      // Set values
      newPeripheralHWPort.setShortName( shortNameAndPackageFields.getValue() );
      newPeripheralHWPort.setDirection( fDirection.getValue() );
      // Each flag is copied straight from its checkbox, so a box left untouched stores false on
      // the port.
      newPeripheralHWPort.setWakeUpCapability( fWakeUpCapability.getValue() );
      newPeripheralHWPort.setPowerOnCapability( fPowerOnCapability.getValue() );
      newPeripheralHWPort.setInversion( fInversion.getValue() );

      IdentifiableUtil21.computeIdentifiers( newPeripheralHWPort );

      // Add it
      currentDigitalIO.getPorts().add( newPeripheralHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newPeripheralHWPort ) );
   }

   /**
    * Same flow with a single checkbox for whether the supply can be switched off;
    * DiscreteECUElectronicsPortsCategory has an identical handler for its own parent type.
    */
   public void createPowerSupplyHWPort( DigitalIO currentDigitalIO ) throws OperationCanceledException
   {
      // Create the object
      PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

      TextField fShortName = UiUtil.createShortNameTextField(
         newPowerSupplyHWPort.getShortName(),
         IdentifiableUtil21.getIdentifiables( currentDigitalIO ) );
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
         newPowerSupplyHWPort,
         currentDigitalIO,
         fShortName,
         this );

      ChoiceField<HWPortDirectionEnum> fDirection =
         new ChoiceField<HWPortDirectionEnum>( "direction",
                                               newPowerSupplyHWPort.getDirection(),
                                               HWPortDirectionEnum.VALUES )
         {
            @Override
            public String getText( HWPortDirectionEnum h )
            {
               return h.toString();
            }
         };
      fDirection.setOptional( false );

      // Starts unchecked rather than from the port's getter, so leaving it alone stores false.
      CheckBoxField fCanBeSwitchedOff = new CheckBoxField( "can be switched off", false );

      // Open dialog
      openDialog( CREATE_DLG,
                  "Create Power Supply HWPort",
                  new IField[] { shortNameAndPackageFields,
                                 fDirection,
                                 fCanBeSwitchedOff } );

      // Set values
      newPowerSupplyHWPort.setShortName( shortNameAndPackageFields.getValue() );
      newPowerSupplyHWPort.setDirection( fDirection.getValue() );
      newPowerSupplyHWPort.setCanBeSwitchedOff( fCanBeSwitchedOff.getValue() );

      IdentifiableUtil21.computeIdentifiers( newPowerSupplyHWPort );

      // Add it
      currentDigitalIO.getPorts().add( newPowerSupplyHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newPowerSupplyHWPort ) );
   }

   /**
    * Every node of this type gets the folder icon, whatever element is passed.
    */
   @Override
   public String getImageName( Object element )
   {
      return "/icons/full/obj16/Folder.gif";
   }

   @Override
   public String getText( Object element )
   {
      // Fixed label that does not depend on the DigitalIO, unlike items that show an element's
      // short name.
      return "Ports";
   }
}
