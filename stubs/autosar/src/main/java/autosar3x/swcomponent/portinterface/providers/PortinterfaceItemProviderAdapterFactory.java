/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.portinterface.
 */
package autosar3x.swcomponent.portinterface.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class PortinterfaceItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public PortinterfaceItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.portinterface.PortinterfacePackage.eINSTANCE);
	}
}
