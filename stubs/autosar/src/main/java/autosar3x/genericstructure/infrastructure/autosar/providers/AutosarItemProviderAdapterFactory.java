/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.infrastructure.autosar.
 */
package autosar3x.genericstructure.infrastructure.autosar.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AutosarItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AutosarItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.infrastructure.autosar.AutosarPackage.eINSTANCE);
	}
}
