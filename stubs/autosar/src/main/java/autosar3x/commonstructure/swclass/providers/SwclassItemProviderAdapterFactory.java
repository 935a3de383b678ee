/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.swclass.
 */
package autosar3x.commonstructure.swclass.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class SwclassItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public SwclassItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.swclass.SwclassPackage.eINSTANCE);
	}
}
