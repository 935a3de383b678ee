/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.measurementandcalibration.variable.
 */
package autosar21.swcomponent.measurementandcalibration.variable.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class VariableItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public VariableItemProviderAdapterFactory() {
		super(autosar21.swcomponent.measurementandcalibration.variable.VariablePackage.eINSTANCE);
	}
}
