/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.
 */
package autosar3x.swcomponent.swcinternalbehavior.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SwcinternalbehaviorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SwcinternalbehaviorItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.SwcinternalbehaviorPackage.eINSTANCE);
	}
}
