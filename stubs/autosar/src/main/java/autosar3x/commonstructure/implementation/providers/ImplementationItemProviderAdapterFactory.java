/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.implementation.
 */
package autosar3x.commonstructure.implementation.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ImplementationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ImplementationItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.implementation.ImplementationPackage.eINSTANCE);
	}
}
