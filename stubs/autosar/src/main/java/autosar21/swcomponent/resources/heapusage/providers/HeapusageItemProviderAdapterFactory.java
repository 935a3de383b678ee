/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.resources.heapusage.
 */
package autosar21.swcomponent.resources.heapusage.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class HeapusageItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public HeapusageItemProviderAdapterFactory() {
		super(autosar21.swcomponent.resources.heapusage.HeapusagePackage.eINSTANCE);
	}
}
