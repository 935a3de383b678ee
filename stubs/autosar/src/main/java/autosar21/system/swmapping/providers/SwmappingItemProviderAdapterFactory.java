/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.swmapping.
 */
package autosar21.system.swmapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SwmappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SwmappingItemProviderAdapterFactory() {
		super(autosar21.system.swmapping.SwmappingPackage.eINSTANCE);
	}
}
