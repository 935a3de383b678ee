/*
 * Holds one shared tree-aware editing domain holder for this plug-in, built when the class loads
 * from the bundle of the running UI plug-in.
 */
package com.calveria.ab.aat30.ui.system.adapterfactory;

import com.calveria.ab.aat30.ui.system.internal.Activator;
import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;

import org.osgi.framework.Bundle;

/**
 * A simple implementation of the {@link TreeAwareEditingDomainHolder} with Singleton pattern.
 */
public class AAT30TreeEditorEditingDomainHolder extends TreeAwareEditingDomainHolder
{
 
  /**
   * Needs Activator's Implementation to be constructed first; before that, getPlugin() returns
   * null and the getBundle() call fails.
   */
  public static AAT30TreeEditorEditingDomainHolder INSTANCE = new AAT30TreeEditorEditingDomainHolder(Activator.getPlugin().getBundle());

  public AAT30TreeEditorEditingDomainHolder(Bundle treeItemBundle)
  {
    super(treeItemBundle);
  }

}
