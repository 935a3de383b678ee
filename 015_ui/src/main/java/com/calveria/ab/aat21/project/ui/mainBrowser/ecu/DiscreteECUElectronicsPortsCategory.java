/*
 * Supplies the "Ports" folder beneath a DiscreteECUElectronics node. Its children are that
 * element's ports, and its two menu actions create either a power driver port or a power supply
 * port through a dialog. Both handlers follow one order: make the port from EcuelectronicsFactory,
 * build fields seeded from the port, open the dialog, copy the values onto the port, compute
 * identifiers, append it to the parent's ports and reveal it. Nothing is added to the model before
 * openDialog returns, so an exception from it leaves the parent's port list unchanged.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.DiscreteECUElectronics;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;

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
 * Refers to the parent through the DiscreteECUElectronicsItem.ID constant rather than a typed-out
 * string, so the link follows that constant if it changes.
 */
@Tree(parents = DiscreteECUElectronicsItem.ID)
public class DiscreteECUElectronicsPortsCategory extends AbstractItem
{

   public static final String ID =
      "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DiscreteECUElectronicsPortsCategory";

   @Override
   public Collection<?> getChildren( Object discreteECUElectronicsObject )
   {
      // Throws ClassCastException for other types; the returned list is the one both create
      // handlers add to.
      DiscreteECUElectronics discreteECUElectronics = (DiscreteECUElectronics) discreteECUElectronicsObject;
      return discreteECUElectronics.getPorts();
   }

   @Override
   public List<IAction> getActions( Object discreteECUElectronicsObject )
   {
      // Each second argument is spelled exactly like a public handler method below that takes the
      // DiscreteECUElectronics; renaming a handler means updating its string here.
      return Arrays.asList( new IAction[] {
         // Create ports
         action( "Create Power Driver HWPort", "createPowerDriverHWPort" ),
         action( "Create Power Supply HWPort", "createPowerSupplyHWPort" ) } );
   }

   // Create ports action handler
   public void createPowerDriverHWPort( DiscreteECUElectronics currentDiscreteECUElectronics )
      throws OperationCanceledException
   {
      // Create the object
      PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

      // Seeded with the new port's initial short name together with the identifiables already
      // under this parent.
      TextField fShortName = UiUtil.createShortNameTextField( newPowerDriverHWPort.getShortName(),
                                                             IdentifiableUtil21
                                                                .getIdentifiables( currentDiscreteECUElectronics ) );
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField( newPowerDriverHWPort,
                                                                                      currentDiscreteECUElectronics,
                                                                                      fShortName,
                                                                                      this );

      // Required choice over every direction literal, starting from the new port's default
      // direction.
      ChoiceField<HWPortDirectionEnum> fDirection =
         new ChoiceField<HWPortDirectionEnum>( "direction",
                                               newPowerDriverHWPort.getDirection(),
                                               HWPortDirectionEnum.VALUES )
         {
            @Override
            public String getText( HWPortDirectionEnum h )
            {
               return h.toString();
            }
         };
      fDirection.setOptional( false );

      // Three optional text fields follow, each starting empty and checked by the double
      // validator; as the labels state, the two times are in seconds and the frequency in hertz.
      TextField fPwmMinOnTime =
         new TextField( "pwm min on time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator() );
      fPwmMinOnTime.setOptional( true );
      TextField fPwmMinOffTime =
         new TextField( "pwm min off time (s)", "", (IValueValidator) DialogUtils.getDoubleValidator() );
      fPwmMinOffTime.setOptional( true );
      TextField fPwmMaxFrequency =
         new TextField( "pwm max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator() );
      fPwmMaxFrequency.setOptional( true );

      // Open dialog
      openDialog( CREATE_DLG,
                  "Create Power Driver HWPort",
                  new IField[] { shortNameAndPackageFields,
                                 fDirection,
                                 fPwmMinOnTime,
                                 fPwmMinOffTime,
                                 fPwmMaxFrequency } );

      // Set values
      newPowerDriverHWPort.setShortName( shortNameAndPackageFields.getValue() );
      // Values are copied onto the port only after openDialog returns normally.
      newPowerDriverHWPort.setDirection( fDirection.getValue() );
      newPowerDriverHWPort.setPwmMinOnTime( new Double( fPwmMinOnTime.getValue() ) );
      newPowerDriverHWPort.setPwmMinOffTime( new Double( fPwmMinOffTime.getValue() ) );
      newPowerDriverHWPort.setPwmMaxFrequency( new Double( fPwmMaxFrequency.getValue() ) );

      // Called once all attributes are set and before the port is added, the same order as in the
      // other create handlers.
      IdentifiableUtil21.computeIdentifiers( newPowerDriverHWPort );

      // Add it
      currentDiscreteECUElectronics.getPorts().add( newPowerDriverHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newPowerDriverHWPort ) );
   }

   /**
    * Same fields and steps as DigitalIOPortsCategory.createPowerSupplyHWPort, except that the port
    * is added to a DiscreteECUElectronics instead of a DigitalIO.
    */
   public void createPowerSupplyHWPort( DiscreteECUElectronics currentDiscreteECUElectronics )
      throws OperationCanceledException
   {
      // Create the object
      PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

      TextField fShortName = UiUtil.createShortNameTextField( newPowerSupplyHWPort.getShortName(),
                                                             IdentifiableUtil21
                                                                .getIdentifiables( currentDiscreteECUElectronics ) );
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField( newPowerSupplyHWPort,
                                                                                      currentDiscreteECUElectronics,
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

      // Starts unchecked whatever the port's default is, so leaving it alone stores false.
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
      currentDiscreteECUElectronics.getPorts().add( newPowerSupplyHWPort );

      // Reveal it
      showObjectsInView( Collections.singleton( newPowerSupplyHWPort ) );
   }

   @Override
   public String getImageName( Object element )
   {
      // Same folder icon as the DigitalIO ports folder.
      return "/icons/full/obj16/Folder.gif";
   }

   @Override
   public String getText( Object element )
   {
      // Fixed label shared with the DigitalIO ports folder, independent of the element passed.
      return "Ports";
   }
}
