/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.basicelements.
 */
package autosar3x.ecuresource.basicelements.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BasicelementsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BasicelementsItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.basicelements.BasicelementsPackage.eINSTANCE);
	}
}
