package com.calveria.ab.gce21.ui.epc.adapterfactory;

import autosar21.ecucdescription.EcucdescriptionPackage;

import com.calveria.ab.common21.ui.adapterfactory.TreeAwareEditingDomainHolder;
import com.calveria.ab.gce21.ui.epc.internal.Activator;
import com.calveria.ab.gce21.ui.epc.treeitems.ecuconfigurations.EcuConfigurationECUConfigurationsItem;
import com.calveria.emf.extras.treeviewer.TreeEditorItemProviderAdapterFactory;

import org.osgi.framework.Bundle;

/**
 * Editing domain holder whose tree items come from this plug-in's bundle; the EPC explorer content
 * and label providers both use the shared INSTANCE.
 */
public class EpcEditingDomainHolder extends TreeAwareEditingDomainHolder {

   /** The Singleton instance */
   public static EpcEditingDomainHolder INSTANCE = new EpcEditingDomainHolder(Activator.getPlugin().getBundle());

   /**
    * Constructor using the given bundle for the tree items.
    * <p>
    * Called when initializing the {@link #INSTANCE} singleton with this plug-in's bundle. The
    * parameter is not checked.
    * </p>
    * 
    * @param treeItemBundle
    *           A non-null bundle.
    */
   public EpcEditingDomainHolder(Bundle treeItemBundle) {
      super(treeItemBundle);
   }

   /**
    * {@inheritDoc}
    * 
    * Overridden to register needed contexts.
    */
   @Override
   protected TreeEditorItemProviderAdapterFactory createTreeEditorItemProviderAdapterFactory() {

      TreeEditorItemProviderAdapterFactory treeEditorItemProviderAdapterFactory = super.createTreeEditorItemProviderAdapterFactory();

      // Registers an ECU configurations item as the parent context supplier for
      // ModuleConfiguration objects in the tree.
      registerParentContextSupplier(treeEditorItemProviderAdapterFactory,
                  EcucdescriptionPackage.eINSTANCE.getModuleConfiguration(), new EcuConfigurationECUConfigurationsItem());

      return treeEditorItemProviderAdapterFactory;
   }

}
