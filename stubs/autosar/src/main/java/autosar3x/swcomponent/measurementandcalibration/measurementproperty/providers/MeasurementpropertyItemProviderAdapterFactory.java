/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.measurementandcalibration.measurementproperty.
 */
package autosar3x.swcomponent.measurementandcalibration.measurementproperty.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MeasurementpropertyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MeasurementpropertyItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage.eINSTANCE);
	}
}
