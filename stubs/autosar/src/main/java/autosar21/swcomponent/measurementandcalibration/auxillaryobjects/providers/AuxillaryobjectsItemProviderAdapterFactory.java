/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.auxillaryobjects.
 */
package autosar21.swcomponent.measurementandcalibration.auxillaryobjects.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AuxillaryobjectsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AuxillaryobjectsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.auxillaryobjects.AuxillaryobjectsPackage.eINSTANCE);
	}
}
