/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.applicationattributes.
 */
package autosar21.swcomponent.applicationattributes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ApplicationattributesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ApplicationattributesItemProviderAdapterFactory() {
		super(autosar21.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE);
	}
}
