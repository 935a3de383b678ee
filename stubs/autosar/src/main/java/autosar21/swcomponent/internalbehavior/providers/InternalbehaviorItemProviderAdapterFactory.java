/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.
 */
package autosar21.swcomponent.internalbehavior.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InternalbehaviorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InternalbehaviorItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.InternalbehaviorPackage.eINSTANCE);
	}
}
