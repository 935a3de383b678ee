/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.multilanguagedata.
 */
package autosar3x.genericstructure.commonpatterns.multilanguagedata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MultilanguagedataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MultilanguagedataItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataPackage.eINSTANCE);
	}
}
