/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.signalpaths.
 */
package autosar21.system.signalpaths.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SignalpathsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SignalpathsItemProviderAdapterFactory() {
		super(autosar21.system.signalpaths.SignalpathsPackage.eINSTANCE);
	}
}
