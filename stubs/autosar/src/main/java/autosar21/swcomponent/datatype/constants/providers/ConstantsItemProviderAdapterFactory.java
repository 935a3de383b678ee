/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.constants.
 */
package autosar21.swcomponent.datatype.constants.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ConstantsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ConstantsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.constants.ConstantsPackage.eINSTANCE);
	}
}
