/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.vfberrors.
 */
package autosar21.swcomponent.vfberrors.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class VfberrorsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public VfberrorsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.vfberrors.VfberrorsPackage.eINSTANCE);
	}
}
