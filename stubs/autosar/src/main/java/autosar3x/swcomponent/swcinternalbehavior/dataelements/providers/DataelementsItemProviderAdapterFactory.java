/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.dataelements.
 */
package autosar3x.swcomponent.swcinternalbehavior.dataelements.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DataelementsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DataelementsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.dataelements.DataelementsPackage.eINSTANCE);
	}
}
