/*
 * Tree node labelled "Ports" under a clock item. It lists the Clock's ports as children and offers
 * three actions, each creating one kind of hardware port. Each create method builds an empty port
 * from its factory and fills a dialog with a short-name field, a required direction choice and any
 * extra fields for that port type. It then copies the answers onto the port, computes identifiers,
 * appends the port to the clock's port list and shows it. Nothing joins the clock until after the
 * dialog returns, so an exception from the dialog leaves the model untouched.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWPort;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Clock>Ports
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ClockClocksItem")
public class ClockPortsCategory extends AbstractItem {

  /**
   * Holds this class's own fully qualified name.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ClockPortsCategory";

  public ClockPortsCategory() {
  }

  /**
   * Casts to Clock, so any other element throws ClassCastException. The live port list is
   * returned, and the create methods below add to that same list.
   */
  @Override
  public Collection<?> getChildren(Object ClockObject) {
    Clock clock = (Clock) ClockObject;
    return clock.getPorts();
  }

  /**
   * Three actions, one per port kind; each second argument is the exact name of a create method
   * below.
   */
  @Override
  public List<IAction> getActions(Object ClockObject) {
    return Arrays.asList(
      action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort"),
      action("Create Power Driver HWPort", "createPowerDriverHWPort"),
      action("Create Power Supply HWPort", "createPowerSupplyHWPort")
    );
  }
  
  /**
   * Creates an interrupt-produce port under the clock. It asks only for a name and a direction.
   */
  public void createInterruptProduceHWPort(Clock currentClock)
      throws OperationCanceledException {

    InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

    // The short-name field is seeded with the port's initial name and the identifiables already
    // under this clock.
    TextField fShortName = UiUtil
        .createShortNameTextField(newInterruptProduceHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentClock));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newInterruptProduceHWPort, currentClock, fShortName, this);

    // Lists every direction literal by its toString, preselecting the value the fresh port holds.
    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newInterruptProduceHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);

    // If the dialog throws, for example the declared OperationCanceledException, the remaining
    // steps are skipped and the port is never attached.
    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection });

    newInterruptProduceHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newInterruptProduceHWPort.setDirection(fDirection.getValue());

    // Identifiers are computed after the attributes are set and before the port is added to the
    // clock.
    IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
    currentClock.getPorts().add(newInterruptProduceHWPort);
    
        showObjectsInView(Collections
        .singleton(newInterruptProduceHWPort));
  }
  
  
  /**
   * Power driver ports add three PWM limits to the name and direction.
   */
  public void createPowerDriverHWPort(Clock currentClock)
      throws OperationCanceledException {

    PowerDriverHWPort newPowerDriverHWPort = EcuelectronicsFactory.eINSTANCE.createPowerDriverHWPort();

    TextField fShortName = UiUtil
        .createShortNameTextField(newPowerDriverHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentClock));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newPowerDriverHWPort, currentClock, fShortName, this);

    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newPowerDriverHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
                                  
    // Three optional decimal fields for seconds, seconds and hertz, each starting empty and
    // checked by the shared double validator. The cast adapts that validator's type to the
    // TextField constructor.
    TextField fPwmMinOnTime = new TextField(
      "pwm min on time (s)", "",
    (IValueValidator) DialogUtils.getDoubleValidator());
    fPwmMinOnTime.setOptional(true);
                          
    TextField fPwmMinOffTime = new TextField(
      "pwm min off time (s)", "",
    (IValueValidator) DialogUtils.getDoubleValidator());
    fPwmMinOffTime.setOptional(true);
                          
    TextField fPwmMaxFrequency = new TextField(
      "pwm max frequency (Hz)", "",
    (IValueValidator) DialogUtils.getDoubleValidator());
    fPwmMaxFrequency.setOptional(true);

    openDialog(CREATE_DLG, "Create Power Driver HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection,
                             fPwmMinOnTime,
                             fPwmMinOffTime,
                             fPwmMaxFrequency });

    newPowerDriverHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    // The three PWM values are each wrapped as a Double built from the field's
                    // value, in the units the labels give; for example, 0.5 in the on-time field
                    // means half a second.
                    newPowerDriverHWPort.setDirection(fDirection.getValue());
                    newPowerDriverHWPort.setPwmMinOnTime(new Double(fPwmMinOnTime.getValue()));
                    newPowerDriverHWPort.setPwmMinOffTime(new Double(fPwmMinOffTime.getValue()));
                    newPowerDriverHWPort.setPwmMaxFrequency(new Double(fPwmMaxFrequency.getValue()));

    IdentifiableUtil21.computeIdentifiers(newPowerDriverHWPort);
    // Appending to the live list makes the port appear under this node via getChildren.
    currentClock.getPorts().add(newPowerDriverHWPort);
    
        showObjectsInView(Collections
        .singleton(newPowerDriverHWPort));
  }
  
  
  /**
   * Power supply ports take a direction and a switch-off flag.
   */
  public void createPowerSupplyHWPort(Clock currentClock)
      throws OperationCanceledException {

    PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

    TextField fShortName = UiUtil
        .createShortNameTextField(newPowerSupplyHWPort.getShortName(),
            IdentifiableUtil21.getIdentifiables(currentClock));
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newPowerSupplyHWPort, currentClock, fShortName, this);

    ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>(
        "direction", newPowerSupplyHWPort.getDirection(),
      HWPortDirectionEnum.VALUES) {

      @Override
      public String getText(HWPortDirectionEnum h) {
        return h.toString();
      }
    };
    fDirection.setOptional(false);
                                  
    // Starts unchecked, so false is stored unless the user ticks it.
    CheckBoxField fCanBeSwitchedOff = new CheckBoxField(
      "can be switched off", false);

    openDialog(CREATE_DLG, "Create Power Supply HWPort",
               new IField[] {
                             shortNameAndPackageFields,
                fDirection,
                             fCanBeSwitchedOff });

    newPowerSupplyHWPort.setShortName(shortNameAndPackageFields
        .getValue());
    
                    newPowerSupplyHWPort.setDirection(fDirection.getValue());
                    newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

    IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
    // Same closing order as the other creators: attach to the clock, then show only the new port.
    currentClock.getPorts().add(newPowerSupplyHWPort);
    
        showObjectsInView(Collections
        .singleton(newPowerSupplyHWPort));
  }
  
  
  /**
   * A folder icon for every element passed in.
   */
  @Override
  public String getImageName(Object element) {
	  return "/icons/full/obj16/Folder.gif";
  }

  /**
   * A fixed label, whatever clock the node belongs to.
   */
  @Override
  public String getText(Object element) {
	  return "Ports";
  }
  
}
