/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.byteorder.
 */
package autosar21.swcomponent.measurementandcalibration.byteorder.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ByteorderItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ByteorderItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.byteorder.ByteorderPackage.eINSTANCE);
	}
}
