/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.singlelanguagedata.
 */
package autosar21.genericstructure.commonpatterns.singlelanguagedata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SinglelanguagedataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SinglelanguagedataItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE);
	}
}
