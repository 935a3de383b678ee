/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.resourceconsumption.executiontime.
 */
package autosar3x.commonstructure.resourceconsumption.executiontime.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ExecutiontimeItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ExecutiontimeItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimePackage.eINSTANCE);
	}
}
