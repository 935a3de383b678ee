/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.composition.
 */
package autosar21.swcomponent.composition.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CompositionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CompositionItemProviderAdapterFactory() {
		super(autosar21.swcomponent.composition.CompositionPackage.eINSTANCE);
	}
}
