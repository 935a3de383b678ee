/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.topology.
 */
package autosar21.system.topology.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class TopologyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public TopologyItemProviderAdapterFactory() {
		super(autosar21.system.topology.TopologyPackage.eINSTANCE);
	}
}
