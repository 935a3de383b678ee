/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.filter.
 */
package autosar3x.commonstructure.filter.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class FilterItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public FilterItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.filter.FilterPackage.eINSTANCE);
	}
}
