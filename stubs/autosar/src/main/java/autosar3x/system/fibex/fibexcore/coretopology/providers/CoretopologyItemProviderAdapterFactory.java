/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.system.fibex.fibexcore.coretopology.
 */
package autosar3x.system.fibex.fibexcore.coretopology.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class CoretopologyItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public CoretopologyItemProviderAdapterFactory() {
		super(autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage.eINSTANCE);
	}
}
