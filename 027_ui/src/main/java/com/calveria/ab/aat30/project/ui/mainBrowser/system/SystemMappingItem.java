/*
 * Shows each SystemMapping as a tree node below a system, or at the default root, labelled with
 * its short name and a fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
      parents = { "default" , "com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem" }
      ,
      extendedClasses = SystemMapping.class)
public class SystemMappingItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem";

   /**
    * {@inheritDoc}
    */
    @Override
    public String getText(Object object) {
       // The cast holds because extendedClasses limits this item to SystemMapping objects.
       return ((SystemMapping) object).getShortName();
    }

    @Override
    public String getImageName(Object element) {
      return "/icons/full/obj16/SystemMapping.gif";
    }




}
