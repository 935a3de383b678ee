/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.measurementandcalibration.characteristic.
 */
package autosar3x.swcomponent.measurementandcalibration.characteristic.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CharacteristicItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CharacteristicItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicPackage.eINSTANCE);
	}
}
