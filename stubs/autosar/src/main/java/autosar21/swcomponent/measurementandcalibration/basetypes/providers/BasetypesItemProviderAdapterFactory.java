/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.basetypes.
 */
package autosar21.swcomponent.measurementandcalibration.basetypes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BasetypesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BasetypesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.basetypes.BasetypesPackage.eINSTANCE);
	}
}
