/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.bswmodule.
 */
package autosar21.bswmodule.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BswmoduleItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BswmoduleItemProviderAdapterFactory() {
		super(autosar21.bswmodule.BswmodulePackage.eINSTANCE);
	}
}
