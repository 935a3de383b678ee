/*
 * Supplies the "Registers" folder under a processing unit, listing its register models. The
 * "Create Register" action asks for an optional integer count and a register type. It then appends
 * a new register to the unit's register models and shows it. Registers get no short name or
 * identifier here.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;
import autosar21.ecuresource.processingunit.Register;
import autosar21.ecuresource.processingunit.RegisterTypeEnum;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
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
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem", priority = 400)
public class ProcessingUnitRegistersCategory extends AbstractItem {

  /**
   * Follows the fully qualified class name convention for tree item IDs.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitRegistersCategory";

  /**
   * Returns the children.
   */
  public Collection<?> getChildren(Object processingUnitObject) {
    ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;

    // The live register model list is returned as the children.
    return processingUnit.getRegisterModels();
  }

  /**
   * Returns the actions.
   */
  public List<IAction> getActions(Object processingUnitObject) {
    // The string "createRegister" ties the menu entry to the method of that name.
    return Arrays.<IAction> asList(action("Create Register", "createRegister"));
  }

  /**
   * Item action that can be called by UI to create a Register
   */
  public void createRegister(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
    // The new register supplies the initial value of the type choice below.
    Register newRegister = ProcessingunitFactory.eINSTANCE.createRegister();

    // The count accepts integers only, and the field may be left blank.
    TextField fCount = new TextField("count", "", DialogUtils.getIntegerValidator());
    fCount.setOptional(true);

    ChoiceField<RegisterTypeEnum> fType = new ChoiceField<RegisterTypeEnum>("type",
        newRegister.getType(), RegisterTypeEnum.VALUES) {
      @Override
      public String getText(RegisterTypeEnum r) {
        return r.toString();
      }
    };
    // The count is shown first, then the type.
    openDialog(CREATE_DLG, "Create Register", new IField[] {fCount, fType});

    // handle UI attributes here ...
    newRegister.setCount(fCount.getIntegerValue());
    newRegister.setType(fType.getValue());

    // Links
    currentProcessingUnit.getRegisterModels().add(newRegister);
    showObjectsInView(Collections.singleton(newRegister));
  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    // Same folder icon as the sibling categories.
    return "/icons/full/obj16/Folder.gif";
  }

  /**
   * Returns the text.
   */
  public String getText(Object element) {
    return "Registers";
  }

}
