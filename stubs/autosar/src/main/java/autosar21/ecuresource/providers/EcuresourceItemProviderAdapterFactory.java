/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.
 */
package autosar21.ecuresource.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcuresourceItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcuresourceItemProviderAdapterFactory() {
		super(autosar21.ecuresource.EcuresourcePackage.eINSTANCE);
	}
}
