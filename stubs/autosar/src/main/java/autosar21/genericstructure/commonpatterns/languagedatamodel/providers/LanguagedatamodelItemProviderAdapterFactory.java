/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.languagedatamodel.
 */
package autosar21.genericstructure.commonpatterns.languagedatamodel.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LanguagedatamodelItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LanguagedatamodelItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE);
	}
}
