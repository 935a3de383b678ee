/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.services.
 */
package autosar21.swcomponent.services.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServicesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServicesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.services.ServicesPackage.eINSTANCE);
	}
}
