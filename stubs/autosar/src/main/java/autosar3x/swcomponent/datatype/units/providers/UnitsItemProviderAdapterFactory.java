/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.units.
 */
package autosar3x.swcomponent.datatype.units.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class UnitsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public UnitsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.units.UnitsPackage.eINSTANCE);
	}
}
