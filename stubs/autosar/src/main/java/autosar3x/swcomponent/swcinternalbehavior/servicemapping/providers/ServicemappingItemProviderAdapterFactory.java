/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.servicemapping.
 */
package autosar3x.swcomponent.swcinternalbehavior.servicemapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServicemappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServicemappingItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.servicemapping.ServicemappingPackage.eINSTANCE);
	}
}
