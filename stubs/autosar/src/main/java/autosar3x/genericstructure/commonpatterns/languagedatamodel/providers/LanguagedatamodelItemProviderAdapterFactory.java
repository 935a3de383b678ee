/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.languagedatamodel.
 */
package autosar3x.genericstructure.commonpatterns.languagedatamodel.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LanguagedatamodelItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LanguagedatamodelItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelPackage.eINSTANCE);
	}
}
