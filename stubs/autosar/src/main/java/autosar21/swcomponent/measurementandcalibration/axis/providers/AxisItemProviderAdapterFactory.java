/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.axis.
 */
package autosar21.swcomponent.measurementandcalibration.axis.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AxisItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AxisItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.axis.AxisPackage.eINSTANCE);
	}
}
