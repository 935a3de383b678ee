/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.modedeclaration.
 */
package autosar3x.swcomponent.modedeclaration.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ModedeclarationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ModedeclarationItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.modedeclaration.ModedeclarationPackage.eINSTANCE);
	}
}
