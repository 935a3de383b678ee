/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.applicationattributes.
 */
package autosar3x.swcomponent.applicationattributes.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ApplicationattributesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ApplicationattributesItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.applicationattributes.ApplicationattributesPackage.eINSTANCE);
	}
}
