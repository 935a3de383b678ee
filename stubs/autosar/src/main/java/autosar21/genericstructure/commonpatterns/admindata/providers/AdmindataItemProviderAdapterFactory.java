/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.admindata.
 */
package autosar21.genericstructure.commonpatterns.admindata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AdmindataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AdmindataItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE);
	}
}
