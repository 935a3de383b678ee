/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.ecuelectronics.
 */
package autosar3x.ecuresource.ecuelectronics.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcuelectronicsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcuelectronicsItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE);
	}
}
