/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.swmapping.
 */
package autosar3x.system.swmapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SwmappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SwmappingItemProviderAdapterFactory() {
		super(autosar3x.system.swmapping.SwmappingPackage.eINSTANCE);
	}
}
