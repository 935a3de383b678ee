/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.valuemodel.
 */
package autosar21.swcomponent.datatype.valuemodel.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ValuemodelItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ValuemodelItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE);
	}
}
