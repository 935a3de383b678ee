/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.nvrammapping.
 */
package autosar21.swcomponent.internalbehavior.nvrammapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class NvrammappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public NvrammappingItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.nvrammapping.NvrammappingPackage.eINSTANCE);
	}
}
