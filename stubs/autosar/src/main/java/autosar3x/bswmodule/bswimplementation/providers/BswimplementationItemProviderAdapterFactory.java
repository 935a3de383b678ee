/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.bswmodule.bswimplementation.
 */
package autosar3x.bswmodule.bswimplementation.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BswimplementationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BswimplementationItemProviderAdapterFactory() {
		super(autosar3x.bswmodule.bswimplementation.BswimplementationPackage.eINSTANCE);
	}
}
