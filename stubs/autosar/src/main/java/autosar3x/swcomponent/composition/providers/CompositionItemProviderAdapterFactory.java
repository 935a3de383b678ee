/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.composition.
 */
package autosar3x.swcomponent.composition.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CompositionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CompositionItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.composition.CompositionPackage.eINSTANCE);
	}
}
