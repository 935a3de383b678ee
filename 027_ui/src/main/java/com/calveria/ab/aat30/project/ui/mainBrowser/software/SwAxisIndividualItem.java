/*
 * Shows an individual software axis in the tree with at most one child, its generic axis. The
 * label lists its unit, computation method and data constraint. Its one action leads to
 * createSWAxisGeneric. That method asks before replacing an existing generic axis and lets the
 * user pick an axis type from those ARPackageUtil finds for the axis. It then creates a generic
 * axis of that type, installs it and reveals it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.AxisFactory;
import autosar3x.commonstructure.axis.SwAxisGeneric;
import autosar3x.commonstructure.axis.SwAxisIndividual;
import autosar3x.commonstructure.axis.SwAxisType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
    parents = "default",
    extendedClasses = SwAxisIndividual.class)
public class SwAxisIndividualItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwAxisIndividualItem";

  public Collection<?> getChildren(Object swAxisIndividualObject) {
    SwAxisIndividual swAxisIndividual = (SwAxisIndividual)swAxisIndividualObject;
    List<SwAxisGeneric> result = new ArrayList<>();

    // A missing generic axis yields an empty list, so the node has no children rather than a null
    // child.
    if (swAxisIndividual.getSwAxisGeneric() != null) result.add(swAxisIndividual.getSwAxisGeneric());

    return result;
  }

  @Override
  public List<IAction> getActions(Object swAxisIndividualObject) {
    return Arrays.asList(
        action("Create SW Axis Generic", "createSWAxisGeneric"));
  }

  public void createSWAxisGeneric(SwAxisIndividual currentSwCalprmAxis) throws OperationCanceledException {
    if (currentSwCalprmAxis.getSwAxisGeneric() != null) {
      // Declining returns before any dialog opens or anything is created, leaving the existing
      // generic axis in place.
      if (!getDialogUtil().confirm("A SW Axis Generic already exists:\n replace it ?")) return;
    }

    // The new axis is created before the dialog but is set on the individual axis only after
    // openDialog returns.
    SwAxisGeneric newSwAxisGeneric = AxisFactory.eINSTANCE.createSwAxisGeneric();
    final ChoiceField<SwAxisType> fSWAxisType = new ChoiceField<SwAxisType>(
        "SW Axis Type", null, ARPackageUtil.getAllElements(currentSwCalprmAxis, SwAxisType.class)) {
      @Override
      public String getText(SwAxisType element) {
        return IdentifiableUtil30.getRefName(element);
      }
    };
    // The not-null validator reports a missing axis type as an error-level message.
    fSWAxisType.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

    this.openDialog(CREATE_DLG, "Create SW Axis Generic", new IField[] { fSWAxisType });

    newSwAxisGeneric.setSwAxisType(fSWAxisType.getValue());
    // Setting the reference replaces any existing generic axis. This is the replacement the
    // earlier confirmation asked about.
    currentSwCalprmAxis.setSwAxisGeneric(newSwAxisGeneric);
    showObjectsInView(Collections.singleton(newSwAxisGeneric));
  }

  @Override
  public String getText(Object element) {
    SwAxisIndividual swc = (SwAxisIndividual)element;
    // Each unset reference shows as "?". For example, with only unit U set: "SW Axis Individual -
    // unit: U - compu method: ? - data constraint: ?".
    return "SW Axis Individual - unit: " + (swc.getUnit() != null ? swc.getUnit().getShortName() : "?")
        + " - compu method: " + (swc.getCompuMethod() != null ? swc.getCompuMethod().getShortName() : "?")
        + " - data constraint: " + (swc.getDataConstr() != null ? swc.getDataConstr().getShortName() : "?");
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/SwAxisIndividual.gif";
  }
}
