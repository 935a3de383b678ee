/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.perinstancememory.
 */
package autosar3x.swcomponent.swcinternalbehavior.perinstancememory.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PerinstancememoryItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PerinstancememoryItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE);
	}
}
