/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.portapioptions.
 */
package autosar3x.swcomponent.swcinternalbehavior.portapioptions.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PortapioptionsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PortapioptionsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortapioptionsPackage.eINSTANCE);
	}
}
