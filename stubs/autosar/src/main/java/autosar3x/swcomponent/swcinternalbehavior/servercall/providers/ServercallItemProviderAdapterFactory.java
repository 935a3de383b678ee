/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.servercall.
 */
package autosar3x.swcomponent.swcinternalbehavior.servercall.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServercallItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServercallItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.servercall.ServercallPackage.eINSTANCE);
	}
}
