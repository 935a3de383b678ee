/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.datadefproperties.
 */
package autosar3x.commonstructure.datadefproperties.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class DatadefpropertiesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public DatadefpropertiesItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.datadefproperties.DatadefpropertiesPackage.eINSTANCE);
	}
}
