/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.modedeclarationgroup.
 */
package autosar21.swcomponent.internalbehavior.modedeclarationgroup.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ModedeclarationgroupItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ModedeclarationgroupItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModedeclarationgroupPackage.eINSTANCE);
	}
}
