/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.datadefproperties.
 */
package autosar21.swcomponent.measurementandcalibration.datadefproperties.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatadefpropertiesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatadefpropertiesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.datadefproperties.DatadefpropertiesPackage.eINSTANCE);
	}
}
