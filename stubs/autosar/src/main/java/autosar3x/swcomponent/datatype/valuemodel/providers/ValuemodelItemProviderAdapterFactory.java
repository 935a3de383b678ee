/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.valuemodel.
 */
package autosar3x.swcomponent.datatype.valuemodel.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ValuemodelItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ValuemodelItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.valuemodel.ValuemodelPackage.eINSTANCE);
	}
}
