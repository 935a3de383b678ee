/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.ecuresourcemapping.
 */
package autosar3x.system.ecuresourcemapping.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class EcuresourcemappingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public EcuresourcemappingItemProviderAdapterFactory() {
		super(autosar3x.system.ecuresourcemapping.EcuresourcemappingPackage.eINSTANCE);
	}
}
