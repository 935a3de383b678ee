/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.internalbehavior.exclusivearea.
 */
package autosar21.swcomponent.internalbehavior.exclusivearea.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class ExclusiveareaItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public ExclusiveareaItemProviderAdapterFactory() {
		super(autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveareaPackage.eINSTANCE);
	}
}
