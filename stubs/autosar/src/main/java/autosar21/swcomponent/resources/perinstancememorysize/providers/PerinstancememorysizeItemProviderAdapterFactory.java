/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.perinstancememorysize.
 */
package autosar21.swcomponent.resources.perinstancememorysize.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PerinstancememorysizeItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PerinstancememorysizeItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.perinstancememorysize.PerinstancememorysizePackage.eINSTANCE);
	}
}
