/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.bswmodule.bswbehavior.
 */
package autosar3x.bswmodule.bswbehavior.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BswbehaviorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BswbehaviorItemProviderAdapterFactory() {
		super(autosar3x.bswmodule.bswbehavior.BswbehaviorPackage.eINSTANCE);
	}
}
