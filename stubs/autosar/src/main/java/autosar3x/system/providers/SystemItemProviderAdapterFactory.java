/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.
 */
package autosar3x.system.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SystemItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SystemItemProviderAdapterFactory() {
		super(autosar3x.system.SystemPackage.eINSTANCE);
	}
}
