/*
 * Shows a software axis type in the tree, with its generic axis parameter types as children and a
 * label from UiUtil. Its one action leads to createSWGenericAxisParameterType. That method creates
 * a new parameter type and opens a dialog built from a short-name text field, which is given the
 * identifiables under the axis type. It then applies the entered name, computes identifiers,
 * attaches the type to the axis type and reveals it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisType;
import autosar3x.commonstructure.axis.SwGenericAxisParamType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
    parents = "default",
    extendedClasses = SwAxisType.class)
public class SwAxisTypeItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwAxisTypeItem";

  @Override
  public String getText(Object o) {
    return UiUtil.getText(o);
  }

  public Collection<?> getChildren(Object swAxisTypeObject) {
    SwAxisType swAxisType = (SwAxisType)swAxisTypeObject;
    return swAxisType.getSwGenericAxisParamTypes();
  }

  @Override
  public List<IAction> getActions(Object swAxisTypeObject) {
    return Arrays.asList(
        action("Create SW Generic Axis Parameter Type", "createSWGenericAxisParameterType"));
  }

  public void createSWGenericAxisParameterType(SwAxisType currentSwAxisType) throws OperationCanceledException {
    SwGenericAxisParamType newSwGenericAxisParamType = AxisFactory.eINSTANCE.createSwGenericAxisParamType();
    // The field starts from the new object's current short name and receives the axis type's
    // existing identifiables.
    TextField fShortName = UiUtil.createShortNameTextField(
        newSwGenericAxisParamType.getShortName(),
        IdentifiableUtil30.getIdentifiables(currentSwAxisType));
    // Wraps the short-name field together with the new object and its parent, so the dialog shows
    // this composite rather than the bare text field.
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
        newSwGenericAxisParamType,
        currentSwAxisType,
        fShortName,
        this);

    this.openDialog(CREATE_DLG, "Create SW Generic Axis Parameter Type", new IField[] { shortNameAndPackageFields });

    // The name is read from the composite field, not from fShortName directly.
    newSwGenericAxisParamType.setShortName(shortNameAndPackageFields.getValue());
    // Runs once the chosen short name is in place and before the new type is attached to the axis
    // type.
    IdentifiableUtil30.computeIdentifiers(newSwGenericAxisParamType);
    // The parameter type is linked from its own side, by setting its owning axis type, rather than
    // by adding it to the axis type's list.
    newSwGenericAxisParamType.setSwAxisType(currentSwAxisType);

    showObjectsInView(Collections.singleton(newSwGenericAxisParamType));
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwAxisType.gif";
  }
}
