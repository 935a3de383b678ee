/*
 * Shows an EcuSwComposition as a top-level node labelled with its short name, with the
 * composition's components as direct children. The connectors sit in the separate "Service
 * Connections" category, which is registered under this item's ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents="default",
      extendedClasses={EcuSwComposition.class})
public class EcuSwCompositionItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.EcuSwCompositionItem";

  public EcuSwCompositionItem() {
  }

  public Collection<?> getChildren(Object object) {
    EcuSwComposition esc = (EcuSwComposition)object;
    // Returns the result of getComponents directly, with no filtering or sorting.
    return esc.getComponents();
  }

  @Override
  public String getText(Object element) {
    EcuSwComposition esc = (EcuSwComposition)element;
    return esc.getShortName();
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/EcuSwComposition.gif";
  }
}
