/*
 * Provides the single editing-domain holder shared by the EPC explorer, created from this
 * plug-in's bundle when the class loads. Its item provider factory is the inherited one with one
 * addition: a parent-context supplier for the ModuleConfiguration class. The content provider and
 * the label provider both return INSTANCE, so they work through the same holder.
 */
package com.calveria.ab.gce30.ui.epc.adapterfactory;

import autosar3x.ecucdescription.EcucdescriptionPackage;

import com.calveria.ab.common30.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.internal.Activator;
import com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations.ModuleConfigurationModuleConfigurationsItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

public class EpcEditingDomainHolder extends TreeAwareEditingDomainHolder
{
  // INSTANCE

  public static EpcEditingDomainHolder INSTANCE = new EpcEditingDomainHolder(
      Activator.getPlugin().getBundle());

  // CONSTRUCTOR

  public EpcEditingDomainHolder(Bundle treeItemBundle)
  {
    super(treeItemBundle);
  }

  // AbstractEditingDomainHolder METHODS

  @Override
  protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory()
  {
    // The inherited factory is built first so that all default tree-item wiring stays in place,
    // and only the ModuleConfiguration registration is added on top before the factory is
    // returned.
    TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();
    ParentContextSupplier parentContextSupplier = new ModuleConfigurationModuleConfigurationsItem();
    registerParentContextSupplier(treeEditorItemProviderAdapterFactory, EcucdescriptionPackage.eINSTANCE
        .getModuleConfiguration(), parentContextSupplier);

    return treeEditorItemProviderAdapterFactory;
  }

}
