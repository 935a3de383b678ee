/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.measurementproperty.
 */
package autosar21.swcomponent.measurementandcalibration.measurementproperty.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MeasurementpropertyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MeasurementpropertyItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage.eINSTANCE);
	}
}
