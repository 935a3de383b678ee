/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.
 */
package autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InlinesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InlinesItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE);
	}
}
