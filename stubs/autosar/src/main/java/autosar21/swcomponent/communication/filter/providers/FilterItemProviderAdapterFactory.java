/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.communication.filter.
 */
package autosar21.swcomponent.communication.filter.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class FilterItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public FilterItemProviderAdapterFactory() {
		super(autosar21.swcomponent.communication.filter.FilterPackage.eINSTANCE);
	}
}
