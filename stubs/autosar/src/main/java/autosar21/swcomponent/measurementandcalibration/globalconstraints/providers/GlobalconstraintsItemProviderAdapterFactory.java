/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.globalconstraints.
 */
package autosar21.swcomponent.measurementandcalibration.globalconstraints.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class GlobalconstraintsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public GlobalconstraintsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.globalconstraints.GlobalconstraintsPackage.eINSTANCE);
	}
}
