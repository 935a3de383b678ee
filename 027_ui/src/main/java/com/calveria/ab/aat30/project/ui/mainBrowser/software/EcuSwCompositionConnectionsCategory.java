/*
 * Adds a fixed "Service Connections" folder, at priority 200, beneath each EcuSwCompositionItem
 * node. The folder's children are the composition's connectors.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.services.EcuSwComposition;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

/**
 * The parents value equals EcuSwCompositionItem.ID, including its ".project." segment.
 */
@Tree(parents="com.calveria.ab.aat30.project.ui.mainBrowser.software.EcuSwCompositionItem",
      priority=200)
public class EcuSwCompositionConnectionsCategory extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.EcuSwCompositionConnectionsCategory";

  public EcuSwCompositionConnectionsCategory() {
  }

  public Collection<?> getChildren(Object object) {
    // The object passed in is the parent composition, not this folder; its connector list is
    // returned with no filtering.
    EcuSwComposition esc = (EcuSwComposition)object;
    return esc.getConnectors();
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  @Override
  public String getText(Object element) {
    return "Service Connections";
  }
}
