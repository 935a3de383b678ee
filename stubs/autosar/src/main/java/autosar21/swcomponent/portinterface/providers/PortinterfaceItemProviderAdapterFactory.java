/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.portinterface.
 */
package autosar21.swcomponent.portinterface.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PortinterfaceItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PortinterfaceItemProviderAdapterFactory() {
		super(autosar21.swcomponent.portinterface.PortinterfacePackage.eINSTANCE);
	}
}
