/*
 * Extends the package item so that a package node lists its sub-packages and ECUs and gains a
 * "Create ECU" action alongside the inherited ones. createECU asks for a short name and an
 * optional component, then builds the ECU and stores it in the package the action was invoked on.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackagePackagesItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackagePackagesEcuItem
    extends ARPackagePackagesItem {

  @Override
  public Collection<?> getChildren(Object aRPackageObject) {
    // Sub-packages come first, followed by the package's ECU elements, so sub-packages always
    // precede ECUs in the list.
    List<ARObject> result = new ArrayList<ARObject>();
    ARPackage aRPackage = (ARPackage)aRPackageObject;
    result.addAll(aRPackage.getSubPackages());
    result.addAll(ARPackageUtil.getElementsForType(aRPackage, ECU.class));
    return result;
  }

  @Override
  public List<IAction> getActions(Object packageObject) {
    List<IAction> result = new ArrayList<IAction>();
    // The inherited actions stay first, and "Create ECU" names the createECU method below.
    result.addAll(super.getActions(packageObject));
    result.add(action("Create ECU", "createECU"));
    return result;
  }

  /**
   * Only a plain short-name field is used, so the ECU always goes into currentARPackage rather
   * than a package chosen in the dialog.
   */
  public void createECU(ARPackage currentARPackage) throws OperationCanceledException {
    ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
    TextField fShortName = UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
    ComponentType comp = null;
    // The candidates are every ComponentType in the package's AUTOSAR model, labelled by fully
    // qualified name. The field starts empty because comp is null.
    ChoiceField<ComponentType> fComponent = new ChoiceField<ComponentType>("component", comp, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ComponentType.class)) {

      @Override
      public String getText(ComponentType e) {
        return IdentifiableUtil30.getFullyQualifiedName(e);
      }
    };
    openDialog(CREATE_DLG, "Create ECU", new IField[]{fShortName, fComponent});
    newECU.setShortName(fShortName.getValue());
    comp = fComponent.getValue();
    IdentifiableUtil30.computeIdentifiers(newECU);
    // When no component is chosen, no ECU abstraction is set.
    if (comp != null) {
      newECU.setEcuAbstraction(comp);
    }
    currentARPackage.getElements().add(newECU);
    showObjectsInView(Collections.<Object> singleton(newECU));
  }
}
