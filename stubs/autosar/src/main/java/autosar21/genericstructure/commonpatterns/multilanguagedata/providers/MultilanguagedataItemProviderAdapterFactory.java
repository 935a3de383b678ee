/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.multilanguagedata.
 */
package autosar21.genericstructure.commonpatterns.multilanguagedata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MultilanguagedataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MultilanguagedataItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE);
	}
}
