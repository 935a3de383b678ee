/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.ecuelectronics.
 */
package autosar21.ecuresource.ecuelectronics.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcuelectronicsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcuelectronicsItemProviderAdapterFactory() {
		super(autosar21.ecuresource.ecuelectronics.EcuelectronicsPackage.eINSTANCE);
	}
}
