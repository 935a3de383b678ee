/*
 * Supplies the "Supported Datatypes" folder under a processing unit, listing its supported data
 * types. Its action asks for a short name, through a composite short-name field, and an optional
 * integer size. It creates the data type, adds the size if one was given, computes identifiers,
 * and appends the result to the unit's list.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;
import autosar21.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem", priority = 300)
public class ProcessingUnitSupportedDatatypesCategory extends AbstractItem {

  /**
   * Matches the fully qualified class name, as the other item IDs do.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitSupportedDatatypesCategory";

  /**
   * Returns the children.
   */
  public Collection<?> getChildren(Object processingUnitObject) {
    ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;

    // The unit's supported data type list is returned directly as the children.
    return processingUnit.getSupportedDataTypes();
  }

  /**
   * Returns the actions.
   */
  public List<IAction> getActions(Object processingUnitObject) {
    // "createSupportedDatatype" must match the method name below exactly.
    return Arrays.<IAction> asList(action("Create Supported Datatype", "createSupportedDatatype"));
  }

  /**
   * Item action that can be called by UI to create a SupportedDataType
   */
  public void createSupportedDatatype(ProcessingUnit currentProcessingUnit)
      throws OperationCanceledException {
    SupportedDataType newSupportedDataType =
        ProcessingunitFactory.eINSTANCE.createSupportedDataType();

    // Uniqueness of the short name is judged against the identifiables of the processing unit.
    TextField fShortName = UiUtil.createShortNameTextField(newSupportedDataType.getShortName(),
        IdentifiableUtil21.getIdentifiables(currentProcessingUnit));
    // manage the short name and category
    ShortNameCompositeField shortNameAndPackageFields =
        new ShortNameCompositeField(newSupportedDataType, currentProcessingUnit, fShortName, this);

    // Accepts integers only and may be left blank.
    TextField fSupportedDataSize =
        new TextField("supported data size", "", DialogUtils.getIntegerValidator());
    fSupportedDataSize.setOptional(true);
    // Nothing on the new data type is set until this dialog returns.
    openDialog(CREATE_DLG, "Create Supported Datatype", new IField[] {shortNameAndPackageFields,
        fSupportedDataSize});

    // handle UI attributes here ...
    newSupportedDataType.setShortName(shortNameAndPackageFields.getValue());
    // At most one size entry is appended, taken from the optional field.
    if (fSupportedDataSize.getIntegerValue() != null) {
      // getIntegerValue is read a second time here; the null check above keeps a null entry out of
      // the sizes list.
      newSupportedDataType.getSupportedDataSizes().add(fSupportedDataSize.getIntegerValue());
    }

    // Links
    IdentifiableUtil21.computeIdentifiers(newSupportedDataType);

    // Appended after identifiers are computed, so the data type enters the model already named and
    // identified.
    currentProcessingUnit.getSupportedDataTypes().add(newSupportedDataType);
    showObjectsInView(Collections.singleton(newSupportedDataType));

  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    // Same folder icon as the other categories.
    return "/icons/full/obj16/Folder.gif";
  }

  /**
   * Returns the text.
   */
  public String getText(Object element) {
    return "Supported Datatypes";
  }

}
