/*
 * Stand-in for Artop's (not served) EMF.Edit item providers of the AUTOSAR 2.1 package autosar21.swcomponent.datatype.localconstraints.
 */
package autosar21.swcomponent.datatype.localconstraints.providers;

import gautosar.util.PackageItemProviderAdapterFactory;

public class LocalconstraintsItemProviderAdapterFactory extends PackageItemProviderAdapterFactory {

	public LocalconstraintsItemProviderAdapterFactory() {
		super(autosar21.swcomponent.datatype.localconstraints.LocalconstraintsPackage.eINSTANCE);
	}
}
