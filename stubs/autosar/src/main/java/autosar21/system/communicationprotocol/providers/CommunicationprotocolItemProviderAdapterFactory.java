/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.communicationprotocol.
 */
package autosar21.system.communicationprotocol.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CommunicationprotocolItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CommunicationprotocolItemProviderAdapterFactory() {
		super(autosar21.system.communicationprotocol.CommunicationprotocolPackage.eINSTANCE);
	}
}
