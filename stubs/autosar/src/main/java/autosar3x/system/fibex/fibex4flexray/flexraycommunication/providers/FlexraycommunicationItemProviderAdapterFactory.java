/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4flexray.flexraycommunication.
 */
package autosar3x.system.fibex.fibex4flexray.flexraycommunication.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class FlexraycommunicationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public FlexraycommunicationItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexraycommunicationPackage.eINSTANCE);
	}
}
