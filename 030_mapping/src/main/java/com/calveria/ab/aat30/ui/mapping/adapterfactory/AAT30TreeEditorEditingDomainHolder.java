/*
 * Provides one shared editing domain holder built from this plugin's bundle, which both explorer
 * providers return.
 */
package com.calveria.ab.aat30.ui.mapping.adapterfactory;

import com.calveria.ab.aat30.ui.mapping.internal.Activator;
import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;

import org.osgi.framework.Bundle;

public class AAT30TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {

   /**
    * Built when the class loads, so the plugin Implementation must already exist there; otherwise
    * getPlugin() returns null and the getBundle() call fails.
    */
   public static AAT30TreeEditorEditingDomainHolder INSTANCE =
         new AAT30TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());

   /**
    * Constructor
    * @param treeItemBundle the bundle handed to the tree-aware editing domain holder
    */
   public AAT30TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
      super(treeItemBundle);
   }
}
