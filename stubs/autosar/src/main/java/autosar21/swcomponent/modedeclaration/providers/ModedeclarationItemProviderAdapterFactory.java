/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.modedeclaration.
 */
package autosar21.swcomponent.modedeclaration.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ModedeclarationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ModedeclarationItemProviderAdapterFactory() {
		super(autosar21.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE);
	}
}
