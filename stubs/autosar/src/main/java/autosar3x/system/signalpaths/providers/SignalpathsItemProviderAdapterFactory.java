/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.signalpaths.
 */
package autosar3x.system.signalpaths.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SignalpathsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SignalpathsItemProviderAdapterFactory() {
		super(autosar3x.system.signalpaths.SignalpathsPackage.eINSTANCE);
	}
}
