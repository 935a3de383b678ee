/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.bswmodule.bswinterfaces.
 */
package autosar3x.bswmodule.bswinterfaces.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class BswinterfacesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public BswinterfacesItemProviderAdapterFactory() {
		super(autosar3x.bswmodule.bswinterfaces.BswinterfacesPackage.eINSTANCE);
	}
}
