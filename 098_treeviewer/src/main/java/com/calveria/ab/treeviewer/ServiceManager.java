/*
 * Registers two IDelegateItemProvider services with the OSGi bundle context, one built from
 * FileDelegateItemProvider and one from ARPackagePackagesItem, both under the interface name.
 */
package com.calveria.ab.treeviewer;

import com.calveria.ab.treeviewer.physical.ARPackagePackagesItem;
import com.calveria.ab.treeviewer.physical.FileDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;

import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;

/**
  ***************************************************************************************************
 * This class is in charge to register the IDelegateItemProvider services
 *
 */
public class ServiceManager
{
   /******************************************************************************************
     * Run.
     *
     * @param aBundleContext the bundle context
     */
   public void run(BundleContext aBundleContext)
   {
      // Both registrations share this property table, which stays empty, so consumers cannot tell
      // the two services apart by properties.
      Dictionary<String, Object> props = new Hashtable<String, Object>();
      aBundleContext.registerService(IDelegateItemProvider.class.getName(), new FileDelegateItemProvider(), props);
      aBundleContext.registerService(IDelegateItemProvider.class.getName(), new ARPackagePackagesItem(), props);
   }
}
