/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibex4flexray.flexraytopology.
 */
package autosar3x.system.fibex.fibex4flexray.flexraytopology.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class FlexraytopologyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public FlexraytopologyItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyPackage.eINSTANCE);
	}
}
