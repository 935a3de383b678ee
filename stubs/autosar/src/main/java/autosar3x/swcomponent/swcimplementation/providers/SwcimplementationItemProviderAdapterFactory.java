/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcimplementation.
 */
package autosar3x.swcomponent.swcimplementation.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SwcimplementationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SwcimplementationItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcimplementation.SwcimplementationPackage.eINSTANCE);
	}
}
