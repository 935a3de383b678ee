/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibexcore.
 */
package autosar3x.system.fibex.fibexcore.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class FibexcoreItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public FibexcoreItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibexcore.FibexcorePackage.eINSTANCE);
	}
}
