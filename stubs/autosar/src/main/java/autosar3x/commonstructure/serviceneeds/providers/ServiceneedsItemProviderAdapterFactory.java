/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.serviceneeds.
 */
package autosar3x.commonstructure.serviceneeds.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServiceneedsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServiceneedsItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.serviceneeds.ServiceneedsPackage.eINSTANCE);
	}
}
