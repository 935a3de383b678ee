/*
 * Supplies one shared editing-domain holder, built on this plug-in's bundle, for the explorer
 * content and label providers.
 */
package com.calveria.ab.aat21.ui.mapping.adapterfactory;

import com.calveria.ab.aat21.ui.mapping.internal.Activator;
import com.calveria.ab.common21.ui.adapterfactory.TreeAwareEditingDomainHolder;

import org.osgi.framework.Bundle;

/**
 * This class must load only after Activator.Implementation has been constructed, since that
 * constructor sets the plugin which INSTANCE reads for its bundle.
 */
public class AAT21TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder {

   /**
    * Singleton instance
    */
   public static AAT21TreeEditorEditingDomainHolder INSTANCE = new AAT21TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());

   public AAT21TreeEditorEditingDomainHolder(Bundle treeItemBundle) {
      super(treeItemBundle);
   }
}
