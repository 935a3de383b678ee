/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.components.
 */
package autosar21.swcomponent.components.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ComponentsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ComponentsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.components.ComponentsPackage.eINSTANCE);
	}
}
