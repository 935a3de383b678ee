/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.services.
 */
package autosar3x.swcomponent.services.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServicesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServicesItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.services.ServicesPackage.eINSTANCE);
	}
}
