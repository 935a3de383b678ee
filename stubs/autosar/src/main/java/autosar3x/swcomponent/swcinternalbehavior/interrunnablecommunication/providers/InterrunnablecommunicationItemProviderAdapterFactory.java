/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.
 */
package autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InterrunnablecommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InterrunnablecommunicationItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE);
	}
}
