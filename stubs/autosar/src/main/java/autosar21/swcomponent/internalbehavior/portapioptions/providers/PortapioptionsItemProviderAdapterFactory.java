/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.portapioptions.
 */
package autosar21.swcomponent.internalbehavior.portapioptions.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PortapioptionsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PortapioptionsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.portapioptions.PortapioptionsPackage.eINSTANCE);
	}
}
