/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.specialdata.
 */
package autosar21.genericstructure.commonpatterns.specialdata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SpecialdataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SpecialdataItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.specialdata.SpecialdataPackage.eINSTANCE);
	}
}
