/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecucparameterdef.
 */
package autosar3x.ecucparameterdef.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcucparameterdefItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcucparameterdefItemProviderAdapterFactory() {
		super(autosar3x.ecucparameterdef.EcucparameterdefPackage.eINSTANCE);
	}
}
