/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.stackusage.
 */
package autosar21.swcomponent.resources.stackusage.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class StackusageItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public StackusageItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.stackusage.StackusagePackage.eINSTANCE);
	}
}
