/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.resourceconsumption.heapusage.
 */
package autosar3x.commonstructure.resourceconsumption.heapusage.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class HeapusageItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public HeapusageItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.resourceconsumption.heapusage.HeapusagePackage.eINSTANCE);
	}
}
