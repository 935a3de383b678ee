/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.composition.instanceref.
 */
package autosar3x.swcomponent.composition.instanceref.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InstancerefItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InstancerefItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.composition.instanceref.InstancerefPackage.eINSTANCE);
	}
}
