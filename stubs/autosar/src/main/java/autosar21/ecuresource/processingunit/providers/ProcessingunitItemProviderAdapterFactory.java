/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.ecuresource.processingunit.
 */
package autosar21.ecuresource.processingunit.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ProcessingunitItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ProcessingunitItemProviderAdapterFactory() {
		super(autosar21.ecuresource.processingunit.ProcessingunitPackage.eINSTANCE);
	}
}
