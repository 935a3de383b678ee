/*
 * Labels a module description node by its short name and offers a delete action. After the user
 * confirms, that action removes a BSW implementation together with its recommended configuration,
 * preconfigured configuration and vendor-specific module definition.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class BswModuleDescriptionBSWModuleDescriptionsItem extends AbstractItem { 

  @Override
  public String getText(Object bswModuleDescriptionObject) {

    BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;

    return bswModuleDescription.getShortName();
  }
  
  @Override
  public List<IAction> getActions(Object object) {
    // The label is looked up from EMF's edit UI resources, and the second string names the delete
    // method below.
    return Arrays.asList(action(EMFEditUIPlugin.INSTANCE
        .getString("_UI_Delete_menu_item"), "delete" ));
  }
  
  public void delete(BswImplementation currentBswModuleDescription) {
    // If the user declines, nothing is removed.
    if (dialogUtil
        .confirm("Deleting the BSW Module Description will also delete the following linked entities:\n"
            + "- vendor module definition,\n"
            + "- preconfigured configuration,\n"
            + "- recommended configuration.\n" + "Do you confirm ?")) {
      // Each linked element is removed only when set, and the implementation itself goes last,
      // after its linked elements have been read through it.
      if (currentBswModuleDescription.getRecommendedConfiguration() != null){
        EcoreUtil.remove(currentBswModuleDescription.getRecommendedConfiguration());
      }
      if (currentBswModuleDescription.getPreconfiguredConfiguration() != null){
        EcoreUtil.remove(currentBswModuleDescription.getPreconfiguredConfiguration());
      }
      if (currentBswModuleDescription.getVendorSpecificModuleDef() != null){
        EcoreUtil.remove(currentBswModuleDescription.getVendorSpecificModuleDef());
      }
      EcoreUtil.remove(currentBswModuleDescription);
    }
  }

}
