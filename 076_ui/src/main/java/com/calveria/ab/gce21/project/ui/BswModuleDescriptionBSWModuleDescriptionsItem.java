/*
 * Tree item for a BSW module description. It labels the description by its short name and, after a
 * confirmation dialog, deletes it together with its recommended and preconfigured configurations.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;

import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents = { "default" }, extendedClasses = { BswModuleDescription.class })
public class BswModuleDescriptionBSWModuleDescriptionsItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswmoduledescription.BswModuleDescriptionBSWModuleDescriptionsItem";

  @Override
  public String getText(Object bswModuleDescriptionObject) {

    // The @Tree registration ties this item to BswModuleDescription objects, so the argument is
    // cast directly.
    BswModuleDescription bswModuleDescription = (BswModuleDescription) bswModuleDescriptionObject;
    return bswModuleDescription.getShortName();
  }

  /**
   * Deletes the given BSW Module Description and its linked configurations
   * from the model, after user confirmation.
   */
  public void delete(BswModuleDescription currentBswModuleDescription) {

    if (getDialogUtil().confirm("Deleting the BSW Module Description will also delete the following linked entities:\n"
        + "- preconfigured configuration,\n" + "- recommended configuration.\n" + "Do you confirm ?")) {

      // The linked configurations are removed first, while the description still refers to them,
      // and each is skipped when null. Nothing is removed if the user declines.
      if (currentBswModuleDescription.getRecommendedConfiguration() != null) {
        EcoreUtil.remove(currentBswModuleDescription.getRecommendedConfiguration());
      }

      if (currentBswModuleDescription.getPreconfiguredConfiguration() != null) {
        EcoreUtil.remove(currentBswModuleDescription.getPreconfiguredConfiguration());
      }

      EcoreUtil.remove(currentBswModuleDescription);
      // Refreshes all views once, after the three removals.
      refreshAll();
    }

  }

  @Override
  public String getImageName(Object element) {
    return "full/obj16/transparent";
  }
}
