/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.sensoractuator.
 */
package autosar3x.ecuresource.sensoractuator.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SensoractuatorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SensoractuatorItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.sensoractuator.SensoractuatorPackage.eINSTANCE);
	}
}
