/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4can.cancommunication.
 */
package autosar3x.system.fibex.fibex4can.cancommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CancommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CancommunicationItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4can.cancommunication.CancommunicationPackage.eINSTANCE);
	}
}
