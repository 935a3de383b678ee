/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.
 */
package autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ModedeclarationgroupItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ModedeclarationgroupItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.modedeclarationgroup.ModedeclarationgroupPackage.eINSTANCE);
	}
}
