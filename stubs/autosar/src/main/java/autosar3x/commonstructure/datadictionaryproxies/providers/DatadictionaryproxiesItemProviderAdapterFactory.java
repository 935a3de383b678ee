/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.datadictionaryproxies.
 */
package autosar3x.commonstructure.datadictionaryproxies.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatadictionaryproxiesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatadictionaryproxiesItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.datadictionaryproxies.DatadictionaryproxiesPackage.eINSTANCE);
	}
}
