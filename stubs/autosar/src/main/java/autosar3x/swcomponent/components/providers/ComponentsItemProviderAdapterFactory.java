/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.components.
 */
package autosar3x.swcomponent.components.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ComponentsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ComponentsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.components.ComponentsPackage.eINSTANCE);
	}
}
