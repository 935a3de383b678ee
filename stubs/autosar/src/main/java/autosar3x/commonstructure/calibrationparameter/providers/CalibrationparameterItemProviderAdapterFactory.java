/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.calibrationparameter.
 */
package autosar3x.commonstructure.calibrationparameter.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CalibrationparameterItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CalibrationparameterItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.calibrationparameter.CalibrationparameterPackage.eINSTANCE);
	}
}
