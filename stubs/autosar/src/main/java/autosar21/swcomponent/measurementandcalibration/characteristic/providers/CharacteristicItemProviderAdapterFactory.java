/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.characteristic.
 */
package autosar21.swcomponent.measurementandcalibration.characteristic.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CharacteristicItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CharacteristicItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicPackage.eINSTANCE);
	}
}
