/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.
 */
package autosar3x.ecuresource.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcuresourceItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcuresourceItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.EcuresourcePackage.eINSTANCE);
	}
}
