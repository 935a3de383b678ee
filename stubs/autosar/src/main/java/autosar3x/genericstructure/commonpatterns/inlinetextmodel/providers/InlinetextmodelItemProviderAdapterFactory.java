/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.inlinetextmodel.
 */
package autosar3x.genericstructure.commonpatterns.inlinetextmodel.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InlinetextmodelItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InlinetextmodelItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.inlinetextmodel.InlinetextmodelPackage.eINSTANCE);
	}
}
