/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.genericstructure.commonpatterns.annotation.
 */
package autosar3x.genericstructure.commonpatterns.annotation.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class AnnotationItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public AnnotationItemProviderAdapterFactory() {
		super(autosar3x.genericstructure.commonpatterns.annotation.AnnotationPackage.eINSTANCE);
	}
}
