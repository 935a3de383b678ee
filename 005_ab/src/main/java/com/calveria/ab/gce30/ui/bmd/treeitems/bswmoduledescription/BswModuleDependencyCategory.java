/*
 * Shows the module dependencies of a BSW module description and adds new ones through a single
 * create action. The new dependency is named in a short-name dialog and given its identifiers. It
 * is then stored in the description's own dependency list rather than in a package, so it appears
 * directly among this category's children.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BswModuleDependencyCategory extends AbstractItem {

  @Override
  public Collection<?> getChildren(Object bswModuleDescriptionObject) {

    BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;

    return bswModuleDescription.getBswModuleDependencies();
  }
  
  @Override
  public List<IAction> getActions(Object object) {
    // The second string names the createBswModuleDependency method below.
    return Arrays.asList(action(GceUIMessages.createBswModuleDependency,
        "createBswModuleDependency"));
  }
  
  public void createBswModuleDependency(BswModuleDescription bswModuleDescription) {
    BswModuleDependency bswModuleDependency = Autosar3xFactory.eINSTANCE
        .createBswModuleDependency();
    
    // The proposed name is read from the freshly created dependency, and the identifiables passed
    // are those of the description that will contain it.
    TextField fShortName = UiUtil.createShortNameTextField(bswModuleDependency.getShortName(),
        IdentifiableUtil30.getIdentifiables(bswModuleDescription));
    
    openDialog(CREATE_DLG,GceUIMessages.createBswModuleDependency,
        new IField[] { fShortName });
    
    bswModuleDependency.setShortName(fShortName.getValue());
    IdentifiableUtil30.computeIdentifiers(bswModuleDependency);
    bswModuleDescription.getBswModuleDependencies().add(bswModuleDependency);
    showObjectsInView(Collections.singleton(bswModuleDependency));
  }

}
