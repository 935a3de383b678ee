/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.resourceconsumption.memorysectionusage.
 */
package autosar3x.commonstructure.resourceconsumption.memorysectionusage.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MemorysectionusageItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MemorysectionusageItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorysectionusagePackage.eINSTANCE);
	}
}
