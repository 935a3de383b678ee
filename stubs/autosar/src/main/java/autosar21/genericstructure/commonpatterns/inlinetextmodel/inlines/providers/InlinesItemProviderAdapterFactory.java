/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.
 */
package autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class InlinesItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public InlinesItemProviderAdapterFactory() {
		super(autosar21.genericstructure.commonpatterns.inlinetextmodel.inlines.InlinesPackage.eINSTANCE);
	}
}
