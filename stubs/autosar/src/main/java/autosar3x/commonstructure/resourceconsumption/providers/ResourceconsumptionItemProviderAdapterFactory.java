/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.resourceconsumption.
 */
package autosar3x.commonstructure.resourceconsumption.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ResourceconsumptionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ResourceconsumptionItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.resourceconsumption.ResourceconsumptionPackage.eINSTANCE);
	}
}
