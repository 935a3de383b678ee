/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.memory.
 */
package autosar3x.ecuresource.memory.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MemoryItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MemoryItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.memory.MemoryPackage.eINSTANCE);
	}
}
