/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.objectfilesection.
 */
package autosar21.swcomponent.resources.objectfilesection.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ObjectfilesectionItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ObjectfilesectionItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.objectfilesection.ObjectfilesectionPackage.eINSTANCE);
	}
}
