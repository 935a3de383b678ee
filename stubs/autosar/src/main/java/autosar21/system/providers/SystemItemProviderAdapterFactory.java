/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.
 */
package autosar21.system.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SystemItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SystemItemProviderAdapterFactory() {
		super(autosar21.system.SystemPackage.eINSTANCE);
	}
}
