/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.commonstructure.globalconstraints.
 */
package autosar3x.commonstructure.globalconstraints.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class GlobalconstraintsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public GlobalconstraintsItemProviderAdapterFactory() {
		super(autosar3x.commonstructure.globalconstraints.GlobalconstraintsPackage.eINSTANCE);
	}
}
