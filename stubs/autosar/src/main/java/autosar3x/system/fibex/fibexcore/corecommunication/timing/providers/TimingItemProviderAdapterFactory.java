/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibexcore.corecommunication.timing.
 */
package autosar3x.system.fibex.fibexcore.corecommunication.timing.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class TimingItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public TimingItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibexcore.corecommunication.timing.TimingPackage.eINSTANCE);
	}
}
