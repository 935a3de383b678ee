/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.communication.
 */
package autosar3x.swcomponent.communication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CommunicationItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.communication.CommunicationPackage.eINSTANCE);
	}
}
