/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.internalbehavior.
 */
package autosar3x.commonstructure.internalbehavior.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InternalbehaviorItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InternalbehaviorItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.internalbehavior.InternalbehaviorPackage.eINSTANCE);
	}
}
