/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.transportprotocols.
 */
package autosar3x.system.transportprotocols.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class TransportprotocolsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public TransportprotocolsItemProviderAdapterFactory() {
		super(autosar3x.system.transportprotocols.TransportprotocolsPackage.eINSTANCE);
	}
}
