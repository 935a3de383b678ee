/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.infrastructure.
 */
package autosar3x.genericstructure.infrastructure.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InfrastructureItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InfrastructureItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.infrastructure.InfrastructurePackage.eINSTANCE);
	}
}
