/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.peripherals.
 */
package autosar21.ecuresource.peripherals.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PeripheralsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PeripheralsItemProviderAdapterFactory() {
		super(autosar21.ecuresource.peripherals.PeripheralsPackage.eINSTANCE);
	}
}
