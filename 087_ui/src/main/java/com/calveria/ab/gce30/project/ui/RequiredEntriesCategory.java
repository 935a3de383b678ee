/*
 * Folder node under a BswModuleDependency item that lists the dependency's required entries, with
 * a fixed label and a folder icon.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = "com.calveria.ab.gce30.project.ui.BswModuleDependencyItem", priority = 100)
public class RequiredEntriesCategory extends AbstractItem {

   /** The id of this tree node. */
   public static final String ID = "com.calveria.ab.gce30.project.ui.RequiredEntriesCategory";
   
   /**
    * The object passed in must be a BswModuleDependency; any other type throws ClassCastException.
    */
   public Collection<?> getChildren(final Object object) {
      final BswModuleDependency bsmd = (BswModuleDependency) object;
      return bsmd.getRequiredEntries();
   }
   
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
   
    public String getText(final Object element) {
        return "Required Entries";
    }
}
