/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.specialdata.
 */
package autosar3x.genericstructure.commonpatterns.specialdata.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SpecialdataItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SpecialdataItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.specialdata.SpecialdataPackage.eINSTANCE);
	}
}
