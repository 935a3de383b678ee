/*
 * Shows a generic software axis in the tree and lets the user add generic axis parameters to it.
 * Its children are the axis's parameter list, and its label names the axis type. Its single action
 * leads to createSWGenericAxisParameter, which offers only the parameter types declared on the
 * axis's own type. That method requires a choice, then creates the parameter, attaches it to this
 * axis and reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGeneric;
import autosar3x.commonstructure.axis.SwGenericAxisParam;
import autosar3x.commonstructure.axis.SwGenericAxisParamType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
    parents = "default",
    extendedClasses = SwAxisGeneric.class)
public class SwAxisGenericItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwAxisGenericItem";

  public Collection<?> getChildren(Object swAxisGenericObject) {
    SwAxisGeneric swAxisGeneric = (SwAxisGeneric)swAxisGenericObject;
    return swAxisGeneric.getSwGenericAxisParams();
  }

  @Override
  public String getText(Object element) {
    SwAxisGeneric swc = (SwAxisGeneric)element;
    // Shows "?" when no axis type is set, e.g. "SW Axis Generic - type: ?".
    return "SW Axis Generic - type: " + (swc.getSwAxisType() != null ? swc.getSwAxisType().getShortName() : "?");
  }


  @Override
  public List<IAction> getActions(Object swAxisGenericObject) {
    return Arrays.asList(
        action("Create SW Generic Axis Parameter", "createSWGenericAxisParameter"));
  }

  public void createSWGenericAxisParameter(SwAxisGeneric currentSwAxisGeneric) throws OperationCanceledException {
    // The choices are the parameter types of this axis's own type; an axis with no type set offers
    // none.
    ChoiceField<SwGenericAxisParamType> fSWgenericaxisparametertype = new ChoiceField<SwGenericAxisParamType>(
        "SW generic axis parameter type", null, currentSwAxisGeneric.getSwAxisType() != null
            ? currentSwAxisGeneric.getSwAxisType().getSwGenericAxisParamTypes() : Collections.<SwGenericAxisParamType>emptyList()) {
      @Override
      public String getText(SwGenericAxisParamType element) {
        return UiUtil.getText(element);
      }
    };
    // The not-null validator reports an empty choice as an error-level message. When the axis has
    // no type, the list is empty and no valid choice exists.
    fSWgenericaxisparametertype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

    // The creation steps below run only if openDialog returns normally. The method declares
    // OperationCanceledException for the path where it does not.
    this.openDialog(CREATE_DLG, "Create SW Generic Axis Parameter", new IField[] { fSWgenericaxisparametertype });

    SwGenericAxisParam newSwGenericAxisParam = AxisFactory.eINSTANCE.createSwGenericAxisParam();
    newSwGenericAxisParam.setSwGenericAxisParamType(fSWgenericaxisparametertype.getValue());
    // The parameter is linked from its own side, by setting its owning axis, rather than by adding
    // it to the axis's parameter list.
    newSwGenericAxisParam.setSwAxisGeneric(currentSwAxisGeneric);
    showObjectsInView(Collections.singleton(newSwGenericAxisParam));
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwAxisGeneric.gif";
  }
}
