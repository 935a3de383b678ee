/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.calibrationparameter.
 */
package autosar21.swcomponent.measurementandcalibration.calibrationparameter.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CalibrationparameterItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CalibrationparameterItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterPackage.eINSTANCE);
	}
}
