/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.system.systemsignal.
 */
package autosar21.system.systemsignal.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SystemsignalItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SystemsignalItemProviderAdapterFactory() {
		super(autosar21.system.systemsignal.SystemsignalPackage.eINSTANCE);
	}
}
