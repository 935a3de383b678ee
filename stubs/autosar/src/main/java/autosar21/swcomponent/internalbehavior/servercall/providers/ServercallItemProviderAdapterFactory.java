/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.servercall.
 */
package autosar21.swcomponent.internalbehavior.servercall.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServercallItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServercallItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.servercall.ServercallPackage.eINSTANCE);
	}
}
