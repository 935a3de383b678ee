/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.datamapping.
 */
package autosar21.system.datamapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatamappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatamappingItemProviderAdapterFactory() {
		super(autosar21.system.datamapping.DatamappingPackage.eINSTANCE);
	}
}
