/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.basetypes.
 */
package autosar3x.commonstructure.basetypes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BasetypesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BasetypesItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.basetypes.BasetypesPackage.eINSTANCE);
	}
}
