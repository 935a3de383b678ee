/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.rteevents.
 */
package autosar21.swcomponent.internalbehavior.rteevents.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class RteeventsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public RteeventsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.rteevents.RteeventsPackage.eINSTANCE);
	}
}
