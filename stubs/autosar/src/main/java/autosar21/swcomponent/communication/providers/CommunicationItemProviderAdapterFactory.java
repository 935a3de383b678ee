/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.communication.
 */
package autosar21.swcomponent.communication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CommunicationItemProviderAdapterFactory() {
		super(autosar21.swcomponent.communication.CommunicationPackage.eINSTANCE);
	}
}
