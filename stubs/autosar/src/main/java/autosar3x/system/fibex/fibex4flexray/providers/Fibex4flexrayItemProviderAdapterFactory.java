/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4flexray.
 */
package autosar3x.system.fibex.fibex4flexray.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class Fibex4flexrayItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public Fibex4flexrayItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4flexray.Fibex4flexrayPackage.eINSTANCE);
	}
}
