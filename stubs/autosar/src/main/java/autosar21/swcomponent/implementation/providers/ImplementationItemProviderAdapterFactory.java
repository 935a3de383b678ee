/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.implementation.
 */
package autosar21.swcomponent.implementation.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ImplementationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ImplementationItemProviderAdapterFactory() {
		super(autosar21.swcomponent.implementation.ImplementationPackage.eINSTANCE);
	}
}
