/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.perinstancememory.
 */
package autosar21.swcomponent.internalbehavior.perinstancememory.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PerinstancememoryItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PerinstancememoryItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.perinstancememory.PerinstancememoryPackage.eINSTANCE);
	}
}
