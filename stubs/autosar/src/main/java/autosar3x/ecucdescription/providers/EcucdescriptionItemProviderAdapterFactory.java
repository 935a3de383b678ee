/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecucdescription.
 */
package autosar3x.ecucdescription.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcucdescriptionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcucdescriptionItemProviderAdapterFactory() {
		super(autosar3x.ecucdescription.EcucdescriptionPackage.eINSTANCE);
	}
}
