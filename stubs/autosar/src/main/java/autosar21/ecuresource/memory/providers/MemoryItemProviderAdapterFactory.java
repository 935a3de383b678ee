/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.memory.
 */
package autosar21.ecuresource.memory.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class MemoryItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public MemoryItemProviderAdapterFactory() {
		super(autosar21.ecuresource.memory.MemoryPackage.eINSTANCE);
	}
}
