/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.
 */
package autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatadictionaryproxiesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatadictionaryproxiesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesPackage.eINSTANCE);
	}
}
