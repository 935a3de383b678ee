/*
 * Registers, through the @Tree annotation, a tree-viewer item for every delegation HW connection
 * under the default parent. Its ID is where DelegationHWConnectionPinConnectionsCategory attaches
 * its "Pin Connections" folder.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.DelegationHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree node for every delegation HW connection; the label comes from UiUtil, and every instance
 * shares the same fixed icon.
 */
@Tree(parents = "default",
      extendedClasses =  { DelegationHWConnection.class })
public class DelegationHWConnectionItem extends AbstractItem
{

   // DelegationHWConnectionPinConnectionsCategory uses this constant as its @Tree parent, so both
   // must change together.
   public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DelegationHWConnectionItem"; //$NON-NLS-1$

   @Override
   public String getText(Object element)
   {
      // The label is produced entirely by UiUtil; this class adds nothing to it.
      return UiUtil.getText(element);
   }

   @Override
   public String getImageName(Object element)
   {
      return "/icons/full/obj16/DelegationHWConnection.gif"; //$NON-NLS-1$
   }

}
