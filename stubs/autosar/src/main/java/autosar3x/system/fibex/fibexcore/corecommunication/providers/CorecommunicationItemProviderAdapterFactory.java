/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibexcore.corecommunication.
 */
package autosar3x.system.fibex.fibexcore.corecommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CorecommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CorecommunicationItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationPackage.eINSTANCE);
	}
}
