/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecucparameterdef.
 */
package autosar21.ecucparameterdef.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcucparameterdefItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcucparameterdefItemProviderAdapterFactory() {
		super(autosar21.ecucparameterdef.EcucparameterdefPackage.eINSTANCE);
	}
}
