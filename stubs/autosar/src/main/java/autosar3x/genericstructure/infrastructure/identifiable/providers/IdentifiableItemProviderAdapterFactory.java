/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.infrastructure.identifiable.
 */
package autosar3x.genericstructure.infrastructure.identifiable.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class IdentifiableItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public IdentifiableItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage.eINSTANCE);
	}
}
