/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.infrastructure.autosar.
 */
package autosar21.genericstructure.infrastructure.autosar.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AutosarItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AutosarItemProviderAdapterFactory() {
		super(autosar21.genericstructure.infrastructure.autosar.AutosarPackage.eINSTANCE);
	}
}
