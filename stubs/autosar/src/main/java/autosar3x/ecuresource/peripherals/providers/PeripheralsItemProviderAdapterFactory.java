/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.peripherals.
 */
package autosar3x.ecuresource.peripherals.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PeripheralsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PeripheralsItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.peripherals.PeripheralsPackage.eINSTANCE);
	}
}
