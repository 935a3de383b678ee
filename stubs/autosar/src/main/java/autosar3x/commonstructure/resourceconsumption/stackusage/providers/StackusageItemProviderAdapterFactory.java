/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.resourceconsumption.stackusage.
 */
package autosar3x.commonstructure.resourceconsumption.stackusage.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class StackusageItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public StackusageItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.resourceconsumption.stackusage.StackusagePackage.eINSTANCE);
	}
}
