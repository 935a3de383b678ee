/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.pdustructure.
 */
package autosar21.system.pdustructure.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PdustructureItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PdustructureItemProviderAdapterFactory() {
		super(autosar21.system.pdustructure.PdustructurePackage.eINSTANCE);
	}
}
