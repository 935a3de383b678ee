/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.constants.
 */
package autosar3x.swcomponent.datatype.constants.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ConstantsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ConstantsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE);
	}
}
