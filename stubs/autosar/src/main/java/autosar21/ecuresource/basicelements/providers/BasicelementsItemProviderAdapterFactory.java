/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.basicelements.
 */
package autosar21.ecuresource.basicelements.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BasicelementsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BasicelementsItemProviderAdapterFactory() {
		super(autosar21.ecuresource.basicelements.BasicelementsPackage.eINSTANCE);
	}
}
