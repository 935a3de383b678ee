/*
 * Supplies the "Ports" folder under a processing unit in the ECU browser tree, listing the unit's
 * ports. Its one action creates an interrupt-producing hardware port. A dialog asks for a short
 * name, through a composite short-name field, and a required direction. The port is then named,
 * given identifiers and appended to the unit's ports, so several ports can coexist.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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
 * <b>Object Model JAVA file.</b>
 *
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem")
public class ProcessingUnitPortsCategory extends AbstractItem {

  /**
   * Matches the fully qualified class name, like the other tree item identifiers.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitPortsCategory";

  /**
   * Returns the children.
   */
  public Collection<?> getChildren(Object processingUnitObject) {
    ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;

    // The unit's port list is returned directly rather than copied into a new list, so every port
    // in it becomes a child.
    return processingUnit.getPorts();
  }

  /**
   * Returns the actions.
   */
  public List<IAction> getActions(Object processingUnitObject) {
    // The second argument must equal the method name below, since actions are resolved by that
    // string.
    return Arrays.<IAction> asList(action("Create Interrupt Produce HWPort",
        "createInterruptProduceHWPort"));
  }

  /**
   * Item action that can be called by UI to create a InterruptProduceHWPort
   */
  public void createInterruptProduceHWPort(ProcessingUnit currentProcessingUnit)
      throws OperationCanceledException {
    InterruptProduceHWPort newInterruptProduceHWPort =
        ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

    // The default short name comes from the new port, and uniqueness is checked against the
    // identifiables of the processing unit.
    TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentProcessingUnit));
    // manage the short name and category
    ShortNameCompositeField shortNameAndPackageFields =
        new ShortNameCompositeField(newInterruptProduceHWPort, currentProcessingUnit, fShortName,
            this);

    // The initial direction is the new port's default value, and each literal is shown by its
    // toString text.
    ChoiceField<HWPortDirectionEnum> fDirection =
        new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(),
            HWPortDirectionEnum.VALUES) {
          @Override
          public String getText(HWPortDirectionEnum h) {
            return h.toString();
          }
        };
    // Direction is mandatory, unlike the optional numeric fields in the sibling categories.
    fDirection.setOptional(false);
    openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {shortNameAndPackageFields,
        fDirection});

    // handle UI attributes here ...
    newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
    // Attributes are applied only after openDialog returns.
    newInterruptProduceHWPort.setDirection(fDirection.getValue());

    // Links
    IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);

    // Ports are appended, never replaced, so repeated use adds further ports to the same unit.
    currentProcessingUnit.getPorts().add(newInterruptProduceHWPort);
    showObjectsInView(Collections.singleton(newInterruptProduceHWPort));

  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    // Same folder icon as the other processing unit categories.
    return "/icons/full/obj16/Folder.gif";
  }

  /**
   * Returns the text.
   */
  public String getText(Object element) {
    return "Ports";
  }

}
