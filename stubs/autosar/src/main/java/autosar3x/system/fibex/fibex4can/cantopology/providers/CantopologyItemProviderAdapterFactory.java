/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4can.cantopology.
 */
package autosar3x.system.fibex.fibex4can.cantopology.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CantopologyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CantopologyItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4can.cantopology.CantopologyPackage.eINSTANCE);
	}
}
