/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.dataelements.
 */
package autosar21.swcomponent.internalbehavior.dataelements.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DataelementsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DataelementsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.dataelements.DataelementsPackage.eINSTANCE);
	}
}
