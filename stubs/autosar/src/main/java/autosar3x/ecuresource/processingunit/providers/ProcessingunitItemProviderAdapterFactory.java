/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.ecuresource.processingunit.
 */
package autosar3x.ecuresource.processingunit.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ProcessingunitItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ProcessingunitItemProviderAdapterFactory() {
		super(autosar3x.ecuresource.processingunit.ProcessingunitPackage.eINSTANCE);
	}
}
