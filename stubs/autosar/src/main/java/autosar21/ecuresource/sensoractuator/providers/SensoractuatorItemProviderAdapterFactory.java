/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.sensoractuator.
 */
package autosar21.ecuresource.sensoractuator.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SensoractuatorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SensoractuatorItemProviderAdapterFactory() {
		super(autosar21.ecuresource.sensoractuator.SensoractuatorPackage.eINSTANCE);
	}
}
