/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.swmapping.instanceref.
 */
package autosar3x.system.swmapping.instanceref.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InstancerefItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InstancerefItemProviderAdapterFactory() {
		super(autosar3x.system.swmapping.instanceref.InstancerefPackage.eINSTANCE);
	}
}
