/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.interrunnablecommunication.
 */
package autosar21.swcomponent.internalbehavior.interrunnablecommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InterrunnablecommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InterrunnablecommunicationItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterrunnablecommunicationPackage.eINSTANCE);
	}
}
