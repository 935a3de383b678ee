/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.singlelanguagedata.
 */
package autosar3x.genericstructure.commonpatterns.singlelanguagedata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SinglelanguagedataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SinglelanguagedataItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.singlelanguagedata.SinglelanguagedataPackage.eINSTANCE);
	}
}
