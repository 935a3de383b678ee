/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecucdescription.
 */
package autosar21.ecucdescription.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcucdescriptionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcucdescriptionItemProviderAdapterFactory() {
		super(autosar21.ecucdescription.EcucdescriptionPackage.eINSTANCE);
	}
}
