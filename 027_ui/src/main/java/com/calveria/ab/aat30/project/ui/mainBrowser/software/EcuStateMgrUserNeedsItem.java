/*
 * Shows EcuStateMgrUserNeeds elements as tree nodes with their own icon, labelled with the
 * name-and-path text from IdentifiableUtil30.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default",
      extendedClasses={EcuStateMgrUserNeeds.class})
public class EcuStateMgrUserNeedsItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.EcuStateMgrUserNeedsItem";

  @Override
  public String getText(Object o) {
    // Because of the cast, only EcuStateMgrUserNeeds objects may reach this method. The text
    // format is left to IdentifiableUtil30.
    return IdentifiableUtil30.getNameAndPath((EcuStateMgrUserNeeds)o);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/EcuStateMgrUserNeeds.gif";
  }

}
