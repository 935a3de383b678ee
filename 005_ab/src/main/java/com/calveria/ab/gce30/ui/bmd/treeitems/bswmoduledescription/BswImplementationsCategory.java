/*
 * Lists the implementations that refer to a given behavior and creates new ones. The children come
 * from a scan of the behavior's package for implementations whose behavior equals it. The create
 * action asks for a short name and a vendor-specific module definition, offering only those module
 * definitions in the package that refine another one. It then builds the implementation, links it
 * to the behavior and adds it to the package. When a definition was chosen, it also copies that
 * definition's category onto the behavior's module.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswimplementation.BswimplementationFactory;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BswImplementationsCategory extends AbstractItem {

  @Override
  public Collection<?> getChildren(Object object) {
    BswBehavior bswBehavior = (BswBehavior) object;
    List<BswImplementation> result = new ArrayList<BswImplementation>();
    for (BswImplementation bswImplementation : ARPackageUtil.getElementsForType(
        bswBehavior.getARPackage(), BswImplementation.class)) {
      // Implementations without a behavior are skipped, and only the behavior's own package is
      // searched.
      if ((bswImplementation.getBehavior() != null)
          && (bswImplementation.getBehavior().equals(bswBehavior))) {
        result.add(bswImplementation);
      }
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object object) {
    // The second string names the createBswImplementation method below.
    return Arrays.asList(action(GceUIMessages.createBswImplementation,
        "createBswImplementation"));
  }

  public BswImplementation createBswImplementation(BswBehavior bswBehavior) {

    TextField fShortName = UiUtil.createShortNameTextField(bswBehavior.getARPackage());

    List<ModuleDef> moduleDefList = ARPackageUtil.getAllIdentifiablesSorted(
        bswBehavior.getARPackage(), ModuleDef.class);
    // Keeps only module definitions that have a refined module definition. Decrementing i after a
    // removal re-examines the element that shifted into the gap: for [A, B, C] with B and C
    // unrefined, removing B at i=1 moves C to index 1, and the next pass checks it there.
    for (int i = 0; i < moduleDefList.size(); i++) {
      if (moduleDefList.get(i).getRefinedModuleDef() == null) {
        moduleDefList.remove(i);
        --i;
      }
    }
    // The filtered definitions are offered by reference name, with no preselected value.
    ChoiceField<ModuleDef> fVendorSpecificModuleDef = new ChoiceField<ModuleDef>(
                                                                                 "Vendor Specific Module Definition",
                                                                                 null,
                                                                                 moduleDefList) {
      @Override
      public String getText(ModuleDef element) {
        return IdentifiableUtil30.getRefName(element);
      }
    };

    openDialog(CREATE_DLG, GceUIMessages.createBswImplementation, new IField[] {
        fShortName, fVendorSpecificModuleDef });
    BswImplementation newBswImp = BswimplementationFactory.eINSTANCE
        .createBswImplementation();
    newBswImp.setShortName(fShortName.getValue());
    IdentifiableUtil30.computeIdentifiers(newBswImp);
    newBswImp.setVendorSpecificModuleDef(fVendorSpecificModuleDef
        .getValue());
    newBswImp.setBehavior(bswBehavior);
    bswBehavior.getARPackage().getElements().add(newBswImp);
    // The category copy runs only when a vendor-specific definition was chosen; with none, the
    // behavior's module is not touched.
    if (newBswImp.getVendorSpecificModuleDef() != null) {
      
      newBswImp.getBehavior().getModule().setCategory(newBswImp.getVendorSpecificModuleDef().getCategory());
    }

    showObjectsInView(Collections.singleton(newBswImp));
    return newBswImp;
  }

}
