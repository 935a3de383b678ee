/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.
 */
package autosar21.swcomponent.resources.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ResourcesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ResourcesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.ResourcesPackage.eINSTANCE);
	}
}
