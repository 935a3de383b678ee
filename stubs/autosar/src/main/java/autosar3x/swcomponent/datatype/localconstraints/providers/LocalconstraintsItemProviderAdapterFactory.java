/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 3.x package autosar3x.swcomponent.datatype.localconstraints.
 */
package autosar3x.swcomponent.datatype.localconstraints.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LocalconstraintsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LocalconstraintsItemProviderAdapterFactory() {
		super(autosar3x.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE);
	}
}
