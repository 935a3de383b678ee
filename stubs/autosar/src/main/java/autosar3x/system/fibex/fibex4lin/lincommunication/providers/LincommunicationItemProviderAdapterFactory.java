/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4lin.lincommunication.
 */
package autosar3x.system.fibex.fibex4lin.lincommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LincommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LincommunicationItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4lin.lincommunication.LincommunicationPackage.eINSTANCE);
	}
}
