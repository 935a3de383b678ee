/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.bswmodule.bswoverview.
 */
package autosar3x.bswmodule.bswoverview.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BswoverviewItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BswoverviewItemProviderAdapterFactory() {
		super(autosar3x.bswmodule.bswoverview.BswoverviewPackage.eINSTANCE);
	}
}
