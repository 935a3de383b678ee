/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.swcinternalbehavior.rteevents.
 */
package autosar3x.swcomponent.swcinternalbehavior.rteevents.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class RteeventsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public RteeventsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsPackage.eINSTANCE);
	}
}
