/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.units.
 */
package autosar21.swcomponent.datatype.units.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class UnitsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public UnitsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.units.UnitsPackage.eINSTANCE);
	}
}
