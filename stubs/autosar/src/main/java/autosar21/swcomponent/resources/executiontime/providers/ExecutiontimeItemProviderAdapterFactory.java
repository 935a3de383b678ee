/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.executiontime.
 */
package autosar21.swcomponent.resources.executiontime.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ExecutiontimeItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ExecutiontimeItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.executiontime.ExecutiontimePackage.eINSTANCE);
	}
}
