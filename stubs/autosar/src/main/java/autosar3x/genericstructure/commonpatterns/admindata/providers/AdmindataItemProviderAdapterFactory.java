/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.admindata.
 */
package autosar3x.genericstructure.commonpatterns.admindata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AdmindataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AdmindataItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.admindata.AdmindataPackage.eINSTANCE);
	}
}
