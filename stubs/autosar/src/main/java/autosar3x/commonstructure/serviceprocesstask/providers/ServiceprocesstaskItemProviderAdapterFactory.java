/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.serviceprocesstask.
 */
package autosar3x.commonstructure.serviceprocesstask.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ServiceprocesstaskItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ServiceprocesstaskItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.serviceprocesstask.ServiceprocesstaskPackage.eINSTANCE);
	}
}
