/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.datamapping.
 */
package autosar3x.system.datamapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatamappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatamappingItemProviderAdapterFactory() {
		super(autosar3x.system.datamapping.DatamappingPackage.eINSTANCE);
	}
}
